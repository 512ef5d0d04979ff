/*
 * Shows a date row and a note for one process step, lets the user pick a date, and submits it as a
 * process application. newInstance puts the ProcessDetail in the arguments, getBundleData reads it
 * back, and initView shows today's date and picks the note from its process type. The text in
 * mTvDay is the only date state: the picker writes it and handleSubmit sends it. The shared
 * response handler closes the wait dialog and, on a successful reply, tells a hosting
 * LearningProcessSubmitCallback activity that the step is done.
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

public class LearningProcessStep5Fragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.day)
    AppCompatTextView mTvDay;

    @BindView(R.id.noteTips)
    AppCompatTextView mTvNoteTips;

    /**
     * Year, zero-based month and day are captured once in initView and seed every picker dialog;
     * choosing a date does not change them.
     */
    private int mYear;

    private int mMonth;

    private int mDay;

    private ProcessDetail mProcessDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_learning_process_step_5;
    }

    /**
     * Build the fragment through this factory, because initView and handleSubmit read
     * mProcessDetail, which is set only from this argument. Parceler wraps the model so it fits in
     * the Bundle.
     */
    public static LearningProcessStep5Fragment newInstance(ProcessDetail processDetail) {
        Bundle args = new Bundle();
        args.putParcelable("processDetail", Parcels.wrap(processDetail));
        LearningProcessStep5Fragment fragment = new LearningProcessStep5Fragment();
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
        // Calendar.MONTH counts from 0, hence the +1: month index 2 and day 5 show as "...-3-5",
        // with no zero padding. The fixed locale keeps the digits ASCII whatever the device
        // language.
        mTvDay.setText(String.format(Locale.CHINA, "%d-%d-%d", mYear, mMonth + 1, mDay));
        // For any process type other than "5" or "6", the note keeps the text the layout gives it.
        if ("5".equals(mProcessDetail.getProcessType())) {
            mTvNoteTips.setText("请选择科二上车预约日期");
        } else if ("6".equals(mProcessDetail.getProcessType())) {
            mTvNoteTips.setText("请选择科二考试预约日期");
        }
    }


    private void showDatePickerDialog() {
        if (getContext() == null) {
            return;
        }
        DatePickerDialog dialog = new DatePickerDialog(getContext(), (view, year, month, dayOfMonth) -> mTvDay.setText(String.format(Locale.CHINA, "%d-%d-%d", year, month + 1, dayOfMonth)), mYear, mMonth, mDay);
        dialog.show();
    }

    private void handleSubmit() {
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            showToast(R.string.no_network);
            return;
        }
        // type stays null for any other process type, and submit then sends nothing and shows
        // nothing.
        ProcessApplyType type = null;
        if (String.valueOf(ProcessType.KE_ER_SHANG_CHE_SHEN_QING.getType()).equals(mProcessDetail.getProcessType())) {
            type = ProcessApplyType.KE_ER_SHANG_CHE;
        } else if (String.valueOf(ProcessType.KE_ER_YU_YUE_SHEN_QING.getType()).equals(mProcessDetail.getProcessType())) {
            type = ProcessApplyType.KE_ER_YU_YUE;
        }
        if (type != null && getContext() != null) {
            showWaitDialog();
            SchoolManager.getInstance().apiProcessApply(getContext(), type, mTvDay.getText().toString(), mUploadFileHttpHandler);
        }
    }

    /**
     * One handler instance serves every submit, and each path closes the wait dialog opened in
     * handleSubmit. A reply that is not a success goes to DialogUtil, and a transport failure
     * shows its error text.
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
