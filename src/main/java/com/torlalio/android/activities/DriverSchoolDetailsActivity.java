/*
 * Shows one driving school's details. The school id from the launching intent drives a
 * SchoolManager request in initData. Its handler parses the data into a SchoolDetail, keeps it,
 * and fills the banner, name, address, coloured description, counts and two embedded lists. The
 * telephone click reads the kept detail and does nothing until a response has arrived. The comment
 * button opens CommentActivity for a result, and a RESULT_OK for its request code repeats the
 * whole request and rebuilds the views from the fresh data.
 */
package com.torlalio.android.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.torlalio.android.R;
import com.torlalio.android.adapter.SchoolClassAdapter;
import com.torlalio.android.adapter.SchoolDiscussAdapter;
import com.torlalio.android.api.ApiHttpResponseHandler;
import com.torlalio.android.api.ApiResponse;
import com.torlalio.android.app.GlideImageLoader;
import com.torlalio.android.base.BaseActivity;
import com.torlalio.android.biz.SchoolManager;
import com.torlalio.android.model.IndexCarousel;
import com.torlalio.android.model.SchoolClass;
import com.torlalio.android.model.SchoolDetail;
import com.torlalio.android.model.SchoolDiscuss;
import com.torlalio.android.utils.ImageUtils;
import com.torlalio.android.utils.JsonUtil;
import com.torlalio.android.views.FixedHeightListView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DriverSchoolDetailsActivity extends BaseActivity implements View.OnClickListener {

    private static final String BUNDLE_ARG_KEY_SCHOOL_ID = "schoolId";

    @BindView(R.id.schoolClassNumber) AppCompatTextView mTvSchoolClassNumber;
    @BindView(R.id.schoolClassListView) FixedHeightListView mSchoolClassListView;
    @BindView(R.id.discussNumber) AppCompatTextView mTvDiscussNumber;
    @BindView(R.id.discussListView) FixedHeightListView mDiscussListView;
    @BindView(R.id.scrollView) ScrollView mScrollView;
    @BindView(R.id.dsName) AppCompatTextView mTvSchoolName;
    @BindView(R.id.dsAddress) AppCompatTextView mTvSchoolAddress;
    @BindView(R.id.details) ExpandableTextView mTvDetails;
    @BindView(R.id.banner) Banner mBanner;

    private String mSchoolId;
    /**
     * Null until a success response has been parsed; each reload replaces it.
     */
    private SchoolDetail mSchoolDetail;

    /**
     * A response flagged unsuccessful only shows its message, and the views keep whatever they
     * showed before.
     */
    private final JsonHttpResponseHandler mSchoolDetailHandler = new ApiHttpResponseHandler() {
        @Override
        public void onSuccess(ApiResponse response) {
            if (response.isSuccess()) {
                mSchoolDetail = JsonUtil.getObject(response.getData(), SchoolDetail.class);
                initSchoolDetail(mSchoolDetail);
            } else {
                showToast(response.getMessage());
            }
        }

        @Override
        public void onFail(String errorMessage) {
            showToast(errorMessage);
        }
    };


    public static void startActivity(Context context, String schoolId) {
        Intent intent = new Intent(context, DriverSchoolDetailsActivity.class);
        intent.putExtra(BUNDLE_ARG_KEY_SCHOOL_ID, schoolId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_driver_school_details;
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        if (bundle != null) {
            // Without a bundle, the id stays null and is passed to the detail request unchanged.
            mSchoolId = bundle.getString(BUNDLE_ARG_KEY_SCHOOL_ID);
        }
    }

    @Override
    protected void initData() {
        // Also rerun from onActivityResult after a review is added; each run refills the views
        // from the new response.
        SchoolManager.getInstance().apiSchoolDetail(this, mSchoolId, mSchoolDetailHandler);
    }

    @Override
    protected void initView() {
        // nothing to do
    }

    private void initBanner(List<IndexCarousel> carousels) {
        // With no carousel entries, the banner is left unconfigured and is not started.
        if (carousels == null || carousels.size() == 0) {
            return;
        }
        List<String> imagePathList = new ArrayList<>();
        for (IndexCarousel carousel : carousels) {
            // Each carousel url is turned into a full path by ImageUtils before GlideImageLoader
            // loads it.
            imagePathList.add(ImageUtils.getFullPath(carousel.getUrl()));
        }

        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setImages(imagePathList);
        mBanner.start();
    }

    private void initSchoolDetail(SchoolDetail schoolDetail) {
        // A null detail leaves the screen untouched.
        if (schoolDetail == null) {
            return;
        }
        initBanner(schoolDetail.getCarousel());
        mTvSchoolName.setText(schoolDetail.getDsName());
        mTvSchoolAddress.setText(schoolDetail.getDsAddress());
        // The description gets a 5-character label in front. With a 20-character description the
        // text is 25 long, characters 0–4 are coloured font_404040 and the description font_yellow.
        SpannableString spannableString = new SpannableString(String.format(Locale.CHINA, "%s%s", "驾校简介：", schoolDetail.getDsDesc()));
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.font_404040)), 0, "驾校简介：".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,R.color.font_yellow)), "驾校简介：".length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvDetails.setText(spannableString);
        // LinkMovementMethod lets clickable spans in the description respond to taps.
        mTvDetails.setMovementMethod(LinkMovementMethod.getInstance());
        // Counts are shown in parentheses; for example, a class count of 12 becomes "(12)".
        mTvSchoolClassNumber.setText(String.format(Locale.CHINA, "(%d)", schoolDetail.getDscNum()));
        mTvDiscussNumber.setText(String.format(Locale.CHINA, "(%d)", schoolDetail.getDiscussNum()));
        initSchoolClassListView(schoolDetail.getDsClass());
        initDiscussListView(schoolDetail.getDsDiscuss());
    }

    public void dialPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    @OnClick({R.id.btnComment, R.id.moreComments, R.id.telephone})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnComment:
                CommentActivity.startActivityForResult(this, mSchoolId);
                break;
            case R.id.moreComments:
                MoreCommentsActivity.startActivity(this, mSchoolId);
                break;
            case R.id.telephone:
                // The number comes from the loaded detail, so the click does nothing before the
                // response arrives or when the school has no number.
                if (mSchoolDetail == null) {
                    return;
                }
                if (TextUtils.isEmpty(mSchoolDetail.getTel())) {
                    return;
                }
                dialPhone(mSchoolDetail.getTel());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed review for CommentActivity's request code triggers a reload; cancelling
        // leaves the page as it is.
        if (requestCode == CommentActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            initData();
        }
    }

    private void initSchoolClassListView(final List<SchoolClass> schoolClassList) {
        // A new adapter is built on every load, so a reload replaces the old rows instead of
        // adding to them.
        SchoolClassAdapter adapter = new SchoolClassAdapter(this);
        adapter.setSchoolId(mSchoolId);
        adapter.addData(schoolClassList);

        // Kept unfocusable so that the list does not take focus inside the scroll view.
        mSchoolClassListView.setFocusable(false);
        mSchoolClassListView.setAdapter(adapter);
        mSchoolClassListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same list given to the adapter, so the adapter's rows
                // must follow that list's order.
                ClassTypeDetailsActivity.startActivity(
                        DriverSchoolDetailsActivity.this,
                        mSchoolId,
                        schoolClassList.get(position));
            }
        });
    }

    private void initDiscussListView(List<SchoolDiscuss> discussList) {
        SchoolDiscussAdapter adapter = new SchoolDiscussAdapter(this);
        mDiscussListView.setAdapter(adapter);
        // Focus is cleared and disabled, and the scroll view returns to the top after the rows are
        // added, so each load leaves the page at its start.
        mDiscussListView.clearFocus();
        mDiscussListView.setFocusable(false);

        adapter.addData(discussList);
        mScrollView.scrollTo(0, 0);
    }
}
