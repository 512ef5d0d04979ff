/*
 * Loads one course by the id passed in the Intent, shows its date, period and content, and asks
 * the server to cancel it once the user confirms. initData relies on getBundleData having set mCid
 * and on initView having found the three text views, because the detail reply writes straight into
 * them. The submit button opens a confirm dialog, and its OK sends the cancel request. Both
 * requests report to handlers that either fill the screen or finish it, or else show the server's
 * prompt or a toast.
 */
package com.torlalio.android.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torlalio.android.R;
import com.torlalio.android.api.ApiHttpResponseHandler;
import com.torlalio.android.api.ApiResponse;
import com.torlalio.android.base.BaseActivity;
import com.torlalio.android.biz.SchoolManager;
import com.torlalio.android.utils.DialogUtil;
import com.torlalio.android.utils.NetworkUtil;
import com.torlalio.android.views.IOSAlertDialog;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

/**
 * 取消课程：shows a booked course (course/detail) and cancels it (course/cancel). Returns
 * RESULT_OK once the course is cancelled.
 */
public class CancelCourseActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The caller compares this with the request code in onActivityResult. It differs from the
     * codes of the other screens here, 102 for the new order and 105 for notes.
     */
    public static final int REQUEST_CODE = 107;
    private static final String BUNDLE_ARG_KEY_CID = "cid";

    /**
     * Course id read from the Intent. It stays null when no extras came and is then passed as is
     * to both the detail and the cancel request.
     */
    private String mCid;

    private TextView mTvDate;
    private TextView mTvPeriod;
    private TextView mTvContent;

    /**
     * The id is stored under "cid", the same key getBundleData reads back on the other side.
     */
    public static void startActivityForResult(Activity activity, String cid) {
        Intent intent = new Intent(activity, CancelCourseActivity.class);
        intent.putExtra(BUNDLE_ARG_KEY_CID, cid);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancel_course;
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        // A null bundle leaves mCid null rather than failing here.
        if (bundle != null) {
            mCid = bundle.getString(BUNDLE_ARG_KEY_CID);
        }
    }

    @Override
    protected void initView() {
        mTvDate = (TextView) findViewById(R.id.date);
        mTvPeriod = (TextView) findViewById(R.id.period);
        mTvContent = (TextView) findViewById(R.id.content);
        findViewById(R.id.btnSubmit).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // With no network the screen closes at once after a toast, since there is no course to
        // show. The result is never set, so the caller receives RESULT_CANCELED.
        if (NetworkUtil.isNetworkAvailable(this)) {
            SchoolManager.getInstance().apiCourseDetail(this, mCid, mCourseDetailHandler);
        } else {
            showToast(R.string.no_network);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSubmit) {
            showCancelConfirmDialog();
        }
    }

    /**
     * The cancel request is only sent after the user confirms. The negative button's listener is
     * empty, so choosing cancel sends nothing.
     */
    private void showCancelConfirmDialog() {
        new IOSAlertDialog(this).builder().setTitle(R.string.system_prompt).setMessage("确定要取消该课程吗？")
                .setPositiveButton(R.string.ok, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The network is checked again at the time of the tap, because it may have
                        // dropped since the screen opened. Without it, the code only shows a toast
                        // and sends no request.
                        if (!NetworkUtil.isNetworkAvailable(CancelCourseActivity.this)) {
                            showToast(R.string.no_network);
                            return;
                        }
                        SchoolManager.getInstance().apiCourseCancel(CancelCourseActivity.this, mCid, mCourseCancelHandler);
                    }
                }).setNegativeButton(R.string.cancel, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                    }
                }).show();
    }

    /**
     * The course is shown with the date, period and content keys the schedule list uses.
     */
    private final JsonHttpResponseHandler mCourseDetailHandler = new ApiHttpResponseHandler() {
        // The data string is parsed as a JSON object. A missing key shows as an empty string,
        // because optString returns "" for it. Data that cannot be parsed is only logged and
        // leaves the views blank. A reply that is not a success shows the server's prompt dialog
        // instead.
        @Override
        public void onSuccess(ApiResponse response) {
            if (response.isSuccess()) {
                try {
                    JSONObject course = new JSONObject(response.getData());
                    mTvDate.setText(course.optString("date"));
                    mTvPeriod.setText(course.optString("period"));
                    mTvContent.setText(course.optString("content"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                DialogUtil.showPromptDialog(CancelCourseActivity.this, response);
            }
        }

        @Override
        public void onFail(String message) {
            // A request that failed outright only shows the message, and the screen stays open
            // with empty fields.
            showToast(message);
        }
    };

    private final JsonHttpResponseHandler mCourseCancelHandler = new ApiHttpResponseHandler() {
        // Only a successful cancel sets RESULT_OK and closes the screen. A refused cancel shows
        // the prompt and keeps the screen open, so the user can try again.
        @Override
        public void onSuccess(ApiResponse response) {
            if (response.isSuccess()) {
                showToast("取消成功");
                setResult(RESULT_OK);
                finish();
            } else {
                DialogUtil.showPromptDialog(CancelCourseActivity.this, response);
            }
        }

        @Override
        public void onFail(String message) {
            showToast(message);
        }
    };
}
