/*
 * Shows a date row and a note for another process step, and submits the picked date as a process
 * application. newInstance stores the ProcessDetail in the arguments, getBundleData restores it,
 * and initView shows today's date and chooses the note from its process type. The date text in
 * mTvDay is what both the picker and handleSubmit act on. The response handler closes the wait
 * dialog and, on a successful reply, notifies a hosting LearningProcessSubmitCallback activity.
 */
package com.torlalio.android.fragments;

import android.app.DatePickerDialog;
import android.os.Bundle;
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
import com.torlalio.android.model.ProcessDetail;
import com.torlalio.android.model.ProcessType;
import com.torlalio.android.utils.DialogUtil;
import com.torlalio.android.utils.NetworkUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.Calendar;
import java.util.Locale;

import org.parceler.Parcels;

public class LearningProcessStep6Fragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.day)
    AppCompatTextView mTvDay;

    @BindView(R.id.noteTips)
    AppCompatTextView mTvNoteTips;

    /**
     * These fields hold today's date from initView. They only set where the picker opens and are
     * left as they are after a pick.
     */
    private int mYear;

    private int mMonth;

    private int mDay;

    private ProcessDetail mProcessDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_learning_process_step_6;
    }

    /**
     * initView and handleSubmit dereference mProcessDetail, which only this argument supplies, so
     * create instances here. Parceler makes the model storable in the Bundle.
     */
    public static LearningProcessStep6Fragment newInstance(ProcessDetail processDetail) {
        Bundle args = new Bundle();
        args.putParcelable("processDetail", Parcels.wrap(processDetail));
        LearningProcessStep6Fragment fragment = new LearningProcessStep6Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getBundleData(Bundle arguments) {
        super.getBundleData(arguments);
        if (arguments != null) {
            mProcessDetail = Parcels.unwrap(arguments.getParcelable("processDetail"));
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        // The month is stored zero-based, so it gets +1 before display: index 11 and day 3 become
        // "...-12-3". Locale.CHINA keeps %d in ASCII digits on every device.
        mTvDay.setText(String.format(Locale.CHINA, "%d-%d-%d", mYear, mMonth + 1, mDay));
        // Process types other than "7" and "8" leave the note unchanged.
        if ("7".equals(mProcessDetail.getProcessType())) {
            mTvNoteTips.setText("请选择科三上车预约日期");
        } else if ("8".equals(mProcessDetail.getProcessType())) {
            mTvNoteTips.setText("请选择科三考试预约日期");
        }
    }

    private void showDatePickerDialog() {
        if (getContext() == null) {
            return;
        }
        // The pick only replaces the displayed text, which handleSubmit later reads.
        DatePickerDialog dialog = new DatePickerDialog(getContext(), (view, year, month, dayOfMonth) -> mTvDay.setText(String.format(Locale.CHINA, "%d-%d-%d", year, month + 1, dayOfMonth)), mYear, mMonth, mDay);
        dialog.show();
    }

    private void handleSubmit() {
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            showToast(R.string.no_network);
            return;
        }
        // If the process type matches neither constant, type stays null and no request is sent.
        ProcessApplyType type = null;
        if (String.valueOf(ProcessType.KE_SAN_SHANG_CHE_SHEN_QING.getType()).equals(mProcessDetail.getProcessType())) {
            type = ProcessApplyType.KE_SAN_SHANG_CHE;
        } else if (String.valueOf(ProcessType.KE_SAN_YU_YUE_SHEN_QING.getType()).equals(mProcessDetail.getProcessType())) {
            type = ProcessApplyType.KE_SAN_YU_YUE;
        }
        if (type != null && getContext() != null) {
            showWaitDialog();
            // The server receives the date exactly as shown, in unpadded year-month-day form.
            SchoolManager.getInstance().apiProcessApply(getContext(), type, mTvDay.getText().toString(), mUploadFileHttpHandler);
        }
    }

    /**
     * A reply that is not a success is shown through DialogUtil, and a network failure shows its
     * message as a toast. Every path hides the wait dialog first.
     */
    private final JsonHttpResponseHandler mUploadFileHttpHandler = new ApiHttpResponseHandler() {
        @Override
        public void onSuccess(ApiResponse apiResponse) {
            hideWaitDialog();
            if (apiResponse.isSuccess()) {
                showToast(apiResponse.getMessage());
                if (getActivity() instanceof LearningProcessSubmitCallback) {
                    ((LearningProcessSubmitCallback) getActivity()).onSubmitDone();
                }
            } else {
                DialogUtil.showPromptDialog(getContext(), apiResponse);
            }
        }

        @Override
        public void onFail(String errorMsg) {
            hideWaitDialog();
            showToast(errorMsg);
        }
    };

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
}
