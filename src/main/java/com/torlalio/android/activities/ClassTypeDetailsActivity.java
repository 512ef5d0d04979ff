/*
 * Shows the details of one class offering. It reads a school id and a parceled SchoolClass from
 * the launching intent, requests the class detail from SchoolManager by the class's dscid, and
 * fills the image, name, prices, detail and fee lists, remark and discussions when the response
 * arrives. initData dereferences mSchoolClass, so the activity expects to be started with the
 * schoolClass extra that startActivity supplies. The parsed ClassDetail is kept so the check-in
 * click can fall back to its school id. Clicks open the more-comments, comment and sign-up
 * screens, each keyed by the same class id.
 */
package com.torlalio.android.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.torlalio.android.R;
import com.torlalio.android.adapter.ClassDetailDetailAdapter;
import com.torlalio.android.adapter.SchoolDiscussAdapter;
import com.torlalio.android.api.ApiHttpResponseHandler;
import com.torlalio.android.api.ApiResponse;
import com.torlalio.android.base.BaseActivity;
import com.torlalio.android.biz.SchoolManager;
import com.torlalio.android.model.ClassDetail;
import com.torlalio.android.model.ClassDetailDetail;
import com.torlalio.android.model.SchoolClass;
import com.torlalio.android.model.SchoolDiscuss;
import com.torlalio.android.utils.ImageUtils;
import com.torlalio.android.utils.JsonUtil;
import com.torlalio.android.utils.NetworkUtil;
import com.torlalio.android.views.FixedHeightListView;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.List;
import java.util.Locale;

import org.parceler.Parcels;

public class ClassTypeDetailsActivity extends BaseActivity
        implements View.OnClickListener {

    @BindView(R.id.dscimg) AppCompatImageView mIvImg;
    @BindView(R.id.dscname) AppCompatTextView dscname;
    @BindView(R.id.dsctype) AppCompatTextView dsctype;
    @BindView(R.id.traineenum) AppCompatTextView traineenum;
    @BindView(R.id.oPrice) AppCompatTextView oPrice;
    @BindView(R.id.nPrice) AppCompatTextView nPrice;
    @BindView(R.id.listView1) FixedHeightListView mDetailListView;
    @BindView(R.id.listView2) FixedHeightListView mFeeListView;
    @BindView(R.id.remark) AppCompatTextView remark;
    @BindView(R.id.discussNum) AppCompatTextView discussNum;
    @BindView(R.id.discussListView) FixedHeightListView mDiscussListView;

    /**
     * Null until a detail request succeeds; the check-in branch of onClick reads it as a fallback
     * source of the school id.
     */
    private ClassDetail mClassDetail;
    private SchoolClass mSchoolClass;

    /**
     * A successful business response is parsed into ClassDetail, stored, then rendered. A business
     * failure or a transport failure only shows its message as a toast and leaves the views
     * unchanged.
     */
    private final JsonHttpResponseHandler mClassDetailHandler = new ApiHttpResponseHandler() {

        @Override
        public void onSuccess(ApiResponse apiResponse) {
            if (apiResponse.isSuccess()) {
                mClassDetail = JsonUtil.getObject(apiResponse.getData(), ClassDetail.class);
                initClassDetailUI(mClassDetail);
            } else {
                showToast(apiResponse.getMessage());
            }
        }

        @Override
        public void onFail(String message) {
            showToast(message);
        }
    };

    /**
     * Empty or null when the launcher passed no school id; check-in then takes the id from the
     * loaded detail.
     */
    private String mSchoolId;

    /**
     * SchoolClass is wrapped by Parceler so it can travel as a Parcelable extra; the two keys must
     * match the ones getBundleData reads.
     */
    public static void startActivity(Context context,
                                     String schoolId,
                                     SchoolClass schoolClass
                                     ) {
        Intent intent = new Intent(context, ClassTypeDetailsActivity.class);
        intent.putExtra("schoolId",schoolId);
        intent.putExtra("schoolClass", Parcels.wrap(schoolClass));
        context.startActivity(intent);
    }

    @Override
    protected void getBundleData(Bundle bundleBefore) {
        // With no bundle both fields stay null, and mSchoolClass also stays null when the
        // schoolClass extra is absent.
        if (bundleBefore != null) {
            mSchoolId = bundleBefore.getString("schoolId");
            Parcelable parcelable = bundleBefore.getParcelable("schoolClass");
            if (parcelable != null) {
                mSchoolClass = Parcels.unwrap(parcelable);
            }
        }
    }

    @Override
    protected void initView() {
    }

    /**
     * A null detail returns early and leaves every view at its layout default. The image loads
     * only for a non-empty path, and one drawable serves as both placeholder and error image.
     */
    private void initClassDetailUI(ClassDetail classDetail) {
        if (classDetail == null) {
            return;
        }

        String dscimg = classDetail.getDscimg();
        if (!TextUtils.isEmpty(dscimg)) {
            Glide.with(this)
                    .load(ImageUtils.getFullPath(dscimg))
                    .asBitmap()
                    .error(R.drawable.ic_img02)
                    .placeholder(R.drawable.ic_img02)
                    .into(mIvImg);
        }

        this.dscname.setText(classDetail.getDscname());
        this.dsctype.setText(classDetail.getDsctype());
        this.traineenum.setText(String.valueOf(classDetail.getTraineenum()));
        // For example an nPrice of 2980 shows as "¥ 2980", and oPrice gets the market-price label
        // before the same yuan sign.
        this.nPrice.setText(String.format(Locale.CHINA, "\u00a5 %s", classDetail.getnPrice()));
        this.oPrice.setText(String.format(Locale.CHINA,"市场价\u00a5 %s",classDetail.getoPrice()));
        // setFlags replaces the whole flag set, so anti-aliasing is added back next to
        // strike-through; without it the old price would draw without anti-aliasing.
        this.oPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // details
        List<ClassDetailDetail> detailList = classDetail.getDetail();
        // A fresh adapter is attached on each render, so a second response replaces the earlier
        // rows instead of adding to them.
        ClassDetailDetailAdapter detailAdapter = new ClassDetailDetailAdapter(this);
        this.mDetailListView.setAdapter(detailAdapter);
        detailAdapter.setData(detailList);

        // fees
        this.initFeeListView(classDetail.getFees());

        this.remark.setText(classDetail.getRemark());
        // %d needs an integral discuss count; a count of 12 shows as "(12)".
        this.discussNum.setText(String.format(Locale.CHINA,"(%d)",classDetail.getDiscussNum()));
        this.initDiscussListView(classDetail.getDsDiscuss());
    }

    /**
     * The fee list uses the same adapter class as the detail list, with the fee flag set before
     * the rows are supplied.
     */
    private void initFeeListView(List<ClassDetailDetail> fees) {
        ClassDetailDetailAdapter feeAdapter = new ClassDetailDetailAdapter(this);
        this.mFeeListView.setAdapter(feeAdapter);
        feeAdapter.setIsFee(true);
        feeAdapter.setData(fees);
    }

    private void initDiscussListView(List<SchoolDiscuss> discusses) {
        SchoolDiscussAdapter discussAdapter = new SchoolDiscussAdapter(this);
        this.mDiscussListView.setAdapter(discussAdapter);
        // Focus is cleared and turned off so the discussion list does not take focus when it is
        // filled.
        this.mDiscussListView.clearFocus();
        this.mDiscussListView.setFocusable(false);
        discussAdapter.addData(discusses);
    }

    @Override
    protected void initData() {

        // Without a network the screen shows the no_data message and closes without making any
        // request.
        if (!NetworkUtil.isNetworkAvailable(this)) {
           this.showToast(R.string.no_data);
           this.finish();
           return;
        }

        SchoolManager.getInstance()
                .apiClassDetail(this, mSchoolClass.getDscid(),
                        mClassDetailHandler);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_type_details;
    }

    @Override
    @OnClick({R.id.moreComments, R.id.btnComment,R.id.checkIn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.moreComments:
                MoreCommentsActivity.startActivity(this, mSchoolClass.getDscid());
                break;
            case R.id.btnComment:
                CommentActivity.startActivityForResult(this, mSchoolClass.getDscid());
                break;
            case R.id.checkIn:

                // The loaded detail's dsid is used only when no school id came with the intent; if
                // both are missing, for example before the detail has loaded, the click is
                // ignored.
                if (TextUtils.isEmpty(mSchoolId) && mClassDetail != null) {
                    mSchoolId = mClassDetail.getDsid();
                }

                if (TextUtils.isEmpty(mSchoolId)) {
                    return;
                }

                FillSignUpInformationActivity.startActivity(this,
                        mSchoolId,
                        mSchoolClass);
                break;
            default:
                break;
        }
    }

}
