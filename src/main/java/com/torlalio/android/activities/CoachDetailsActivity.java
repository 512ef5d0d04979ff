/*
 * Shows a coach's profile and discussions. The coach id arrives as the "dscid" extra, initData
 * requests the coach detail from SchoolManager, and the handler renders the parsed
 * CoachDetailResponse: a circular avatar, labels, the discussion count and list. The discussion
 * adapter is created once in initView and refilled on each response, so the same handler serves
 * both the first load and the reload after CommentActivity returns RESULT_OK. The comment and
 * more-discussion clicks reuse the same coach id.
 */
package com.torlalio.android.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.torlalio.android.R;
import com.torlalio.android.adapter.SchoolDiscussAdapter;
import com.torlalio.android.api.ApiHttpResponseHandler;
import com.torlalio.android.api.ApiResponse;
import com.torlalio.android.base.BaseActivity;
import com.torlalio.android.biz.SchoolManager;
import com.torlalio.android.model.CoachDetail;
import com.torlalio.android.model.CoachDetailResponse;
import com.torlalio.android.utils.ImageUtils;
import com.torlalio.android.utils.JsonUtil;
import com.torlalio.android.views.FixedHeightListView;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.Locale;

public class CoachDetailsActivity extends BaseActivity
        implements View.OnClickListener {
    /**
     * Shared by startActivity and getBundleData so the id is written and read under one key.
     */
    private static final String BUNDLE_ARG_KEY_ID = "dscid";

    @BindView(R.id.dscimg) AppCompatImageView mIvImage;
    @BindView(R.id.dscname) AppCompatTextView mTvDscname;
    @BindView(R.id.dscage) AppCompatTextView mTvDscage;
    @BindView(R.id.dsitem) AppCompatTextView mTvDsitem;
    @BindView(R.id.student) AppCompatTextView mTvStudent;
    @BindView(R.id.assess) AppCompatTextView mTvAssess;
    @BindView(R.id.details) ExpandableTextView mTvDetails;
    @BindView(R.id.dltype) AppCompatTextView mTvDltype;
    @BindView(R.id.discussNum) AppCompatTextView mTvDiscussNum;
    @BindView(R.id.discussListView) FixedHeightListView mDiscussListView;

    /**
     * Created in initView; initUI calls clear and setData on it, so it relies on initView having
     * run first.
     */
    private SchoolDiscussAdapter mSchoolDiscussAdapter;
    private String mDscid;

    /**
     * A success response is parsed and rendered; a business failure or a transport failure only
     * shows its message as a toast.
     */
    private final JsonHttpResponseHandler mCoachDetailHandler = new ApiHttpResponseHandler() {

        @Override
        public void onSuccess(ApiResponse apiResponse) {
            if (apiResponse.isSuccess()) {
                CoachDetailResponse coachDetailResponse = JsonUtil.getObject(apiResponse.getData(), CoachDetailResponse.class);
                initUI(coachDetailResponse);
            } else {
                showToast(apiResponse.getMessage());
            }
        }

        @Override
        public void onFail(String message) {
            showToast(message);
        }
    };

    public static void startActivity(Context context, String dscid) {
        Intent intent = new Intent(context, CoachDetailsActivity.class);
        intent.putExtra(BUNDLE_ARG_KEY_ID, dscid);
        context.startActivity(intent);
    }

    @Override
    protected void getBundleData(Bundle bundleBefore) {
        // With no bundle mDscid stays null and is still passed to the detail request and the click
        // targets.
        if (bundleBefore != null) {
            mDscid = bundleBefore.getString(BUNDLE_ARG_KEY_ID);
        }
    }

    @Override
    protected void initView() {
        mSchoolDiscussAdapter = new SchoolDiscussAdapter(this);
        this.mDiscussListView.setAdapter(mSchoolDiscussAdapter);
        this.mDiscussListView.clearFocus();
        this.mDiscussListView.setFocusable(false);
    }

    /**
     * Returns early when either the response or its dsCoach part is null, leaving the previous
     * content on screen.
     */
    private void initUI(CoachDetailResponse coachDetailResponse) {
        if (coachDetailResponse == null) {
            return;
        }

        CoachDetail detail = coachDetailResponse.getDsCoach();
        if (detail == null) {
            return;
        }

        String dscimg = detail.getDscimg();
        if (!TextUtils.isEmpty(dscimg)) {
            Glide.with(this)
                    .load(ImageUtils.getFullPath(dscimg))
                    .asBitmap()
                    .into(new BitmapImageViewTarget(mIvImage) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            mIvImage.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        }

        this.mTvDscname.setText(detail.getDscname());
        // For example a dscage of "5" shows as "(5年教龄)", and a dsitem of "2" shows as "科目2".
        this.mTvDscage.setText(String.format(Locale.CHINA, "(%s年教龄)", detail.getDscage()));
        this.mTvDsitem.setText(String.format(Locale.CHINA, "科目%s", detail.getDsitem()));
        this.mTvStudent.setText(String.valueOf(detail.getStudent()));
        this.mTvAssess.setText(String.valueOf(detail.getAssess()));
        this.mTvDetails.setText(String.format(Locale.CHINA, "教练简介：%s", detail.getIntroduce()));
        this.mTvDltype.setText(detail.getDltype());
        // %d needs an integral discuss count; 7 shows as "(7)".
        this.mTvDiscussNum.setText(String.format(Locale.CHINA, "(%d)",
                coachDetailResponse.getDiscussNum()));
        // Clearing before setData makes a reload replace the discussion rows rather than stack
        // onto the earlier ones.
        this.mSchoolDiscussAdapter.clear();
        this.mSchoolDiscussAdapter.setData(coachDetailResponse.getDsDiscuss());

    }

    @Override
    protected void initData() {
        SchoolManager.getInstance().apiCoachDetail(this, mDscid, mCoachDetailHandler);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coach_details;
    }

    @Override
    @OnClick({R.id.comment, R.id.moreDiscuss, R.id.more_course})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment:
                CommentActivity.startActivityForResult(this, mDscid);
                break;
            case R.id.moreDiscuss:
                MoreCommentsActivity.startActivity(this, mDscid);
                break;
            case R.id.more_course:
                break;
            default:
                break;
        }
    }

    /**
     * A comment that CommentActivity reports as RESULT_OK triggers a fresh detail request, so the
     * count and list include it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (CommentActivity.REQUEST_CODE == requestCode && RESULT_OK == resultCode) {
            SchoolManager.getInstance()
                    .apiCoachDetail(this, mDscid, mCoachDetailHandler);
        }
    }
}
