/*
 * Lets the user write a review of the driving school whose id arrives in the launching intent, and
 * submits it through SchoolManager. The text box is capped at mMaxLength characters, and a counter
 * shows how many characters remain. On a successful response the screen returns RESULT_OK to its
 * caller and closes. An unsuccessful response opens a prompt dialog, and a network failure shows a
 * toast.
 */
package com.torlalio.android.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlalio.android.R;
import com.torlalio.android.api.ApiHttpResponseHandler;
import com.torlalio.android.api.ApiResponse;
import com.torlalio.android.app.SimpleTextWatcher;
import com.torlalio.android.base.BaseActivity;
import com.torlalio.android.biz.SchoolManager;
import com.torlalio.android.utils.DialogUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

public class CommentActivity extends BaseActivity implements View.OnClickListener {

    private static final String BUNDLE_ARG_KEY_SCHOOL_ID = "schoolId";
    /**
     * The caller passes this code to startActivityForResult, and DriverSchoolDetailsActivity
     * compares it in onActivityResult to reload after a review is added.
     */
    public static final int REQUEST_CODE = 106;

    private String mSchoolId;
    /**
     * Upper bound on the review length, used by both the input filter and the remaining-count
     * display.
     */
    private int mMaxLength = 255;

    @BindView(R.id.contents) AppCompatEditText mEtContent;
    @BindView(R.id.number) AppCompatTextView mTvNumber;

    /**
     * A response flagged unsuccessful keeps the screen open, so the text stays available to edit
     * and resubmit.
     */
    private final JsonHttpResponseHandler mAddSchoolDiscussHandler = new ApiHttpResponseHandler() {
        @Override
        public void onSuccess(ApiResponse response) {
            if (response.isSuccess()) {
                showToast("评价成功");
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                DialogUtil.showPromptDialog(CommentActivity.this, response);
            }
        }

        @Override
        public void onFail(String errorMessage) {
            showToast(errorMessage);
        }
    };

    public static void startActivityForResult(Activity activity, String schoolId) {
        Intent intent = new Intent(activity, CommentActivity.class);
        intent.putExtra(BUNDLE_ARG_KEY_SCHOOL_ID, schoolId);
        // Launched for a result so that the caller learns whether a review was saved.
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        // Without a bundle, mSchoolId stays null and is passed to the request unchanged.
        if (bundle != null) {
            mSchoolId = bundle.getString(BUNDLE_ARG_KEY_SCHOOL_ID);
        }
    }

    @Override
    protected void initData() {
        // nothing to do
    }

    @Override
    protected void initView() {
        // The length filter rejects input beyond mMaxLength, so the counter never goes negative.
        // With 30 characters typed it shows 225.
        InputFilter[] filters = {new InputFilter.LengthFilter(mMaxLength)};
        mEtContent.setFilters(filters);

        mEtContent.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mTvNumber.setText(String.valueOf(mMaxLength - mEtContent.length()));
            }
        });
    }

    private void handleSubmit() {
        String content = mEtContent.getText().toString();
        // Only empty text is rejected; text made only of spaces passes through to the request.
        if (TextUtils.isEmpty(content)) {
            showToast("请输入评价内容");
            mEtContent.requestFocus();
            return;
        }
        SchoolManager.getInstance().apiAddSchoolDiscuss(this, mSchoolId, content, mAddSchoolDiscussHandler);
    }

    /**
     * Reached through the binding's debounced listener on the submit view.
     */
    @OnClick({R.id.submit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit :
                handleSubmit();
                break;
        }
    }
}
