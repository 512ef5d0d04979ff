/*
 * Lets the user pick a day and submits it as a process application of type
 * ProcessApplyType.TI_JIAN_SHEN_QING. initView seeds the year, month and day fields with today and
 * shows that date in mTvDay. The date picker opens on those fields and writes its choice only to
 * the text view. Submit sends mTvDay's text to SchoolManager.apiProcessApply, and the response
 * handler hides the wait dialog, then either notifies a LearningProcessSubmitCallback host or
 * shows a prompt.
 */
package com.torlalio.android.fragments;

import android.app.DatePickerDialog;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlalio.android.R;
import com.torlalio.android.api.ApiHttpResponseHandler;
import com.torlalio.android.api.ApiResponse;
import com.torlalio.android.base.BaseFragment;
import com.torlalio.android.biz.SchoolManager;
import com.torlalio.android.interfaces.LearningProcessSubmitCallback;
import com.torlalio.android.model.ProcessApplyType;
import com.torlalio.android.utils.DialogUtil;
import com.torlalio.android.utils.NetworkUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.Calendar;
import java.util.Locale;

/**
 * 提交申请
 */
public class LearningProcessStep3Fragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.day)
    AppCompatTextView mTvDay;

    // 当前年月日
    private int mYear;
    /**
     * Holds Calendar's zero-based month, so one is added for display. The picker never updates
     * these fields, so the dialog always reopens on today.
     */
    private int mMonth;
    private int mDay;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_learning_process_step_3;
    }

    @Override
    protected void initView(View parentView) {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        // The month gets one added and %d adds no zero padding, so Calendar month 0 with day 7
        // shows as month 1, day 7 without leading zeros. The fixed locale keeps the digits ASCII.
        mTvDay.setText(String.format(Locale.CHINA, "%d-%d-%d", mYear, mMonth + 1, mDay));
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.chooseDay, R.id.submit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chooseDay:
                showDatePickerDialog();
                break;

            case R.id.submit:
                handleSubmit();
                break;
        }
    }

    private void showDatePickerDialog() {
        if (getContext() == null) {
            return;
        }

        // The callback adds one to monthOfYear just as initView does, so picked and default dates
        // share one text format.
        DatePickerDialog dialog = new DatePickerDialog(
                getContext(), (view, year, monthOfYear, dayOfMonth) -> mTvDay.setText(
                String.format(Locale.CHINA, "%d-%d-%d", year, monthOfYear + 1, dayOfMonth)), mYear, mMonth, mDay);
        dialog.show();
    }

    /**
     * 上传到服务器
     */
    private void handleSubmit() {
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            showToast(R.string.no_network);
            return;
        }

        // The context is needed both for the request and for the network check above.
        if (getContext() == null) {
            return;
        }

        // 显示等待框
        showWaitDialog();
        // The server receives the text exactly as displayed, so the display format is also the
        // submitted format.
        SchoolManager.getInstance().apiProcessApply(getContext(), ProcessApplyType.TI_JIAN_SHEN_QING, mTvDay.getText().toString(), mUploadFileHttpHandler);
    }

    /**
     * Hides the wait dialog on both paths. On success it shows the message and notifies the host
     * if it implements the callback; otherwise it shows a prompt dialog.
     */
    private final JsonHttpResponseHandler mUploadFileHttpHandler = new ApiHttpResponseHandler() {
        @Override
        public void onSuccess(ApiResponse response) {
            hideWaitDialog();

            if (response.isSuccess()) {
                showToast(response.getMessage());
                if (getActivity() instanceof LearningProcessSubmitCallback) {
                    ((LearningProcessSubmitCallback) getActivity()).onSubmitDone();
                }

            } else {
                DialogUtil.showPromptDialog(getContext(), response);
            }
        }

        @Override
        public void onFail(String strResponse) {
            hideWaitDialog();
            showToast(strResponse);
        }
    };
}
