/*
 * Lets the user pick a date and submits it as a KE_SI_YU_YUE process application. It takes no
 * arguments, so the request type is fixed. initView shows today's date, the picker overwrites that
 * text, and handleSubmit sends the text as shown. The response handler closes the wait dialog and,
 * on a successful reply, notifies a hosting LearningProcessSubmitCallback activity.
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

public class LearningProcessStep7Fragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.day)
    AppCompatTextView mTvDay;

    /**
     * Today's date from initView, used only as the picker's starting date, which stays the same
     * after each pick.
     */
    private int mYear;

    private int mMonth;

    private int mDay;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_learning_process_step_7;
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
        // Calendar months start at 0, so index 0 and day 9 display as "...-1-9". The fixed locale
        // keeps the digits ASCII.
        mTvDay.setText(String.format(Locale.CHINA, "%d-%d-%d", mYear, mMonth + 1, mDay));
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
        // When offline, the method has already returned. A fragment with no context sends nothing.
        if (getContext() != null) {
            showWaitDialog();
            SchoolManager.getInstance().apiProcessApply(getContext(), ProcessApplyType.KE_SI_YU_YUE, mTvDay.getText().toString(), mUploadFileHttpHandler);
        }
    }

    /**
     * Each outcome hides the wait dialog. A server reply that is not a success goes to DialogUtil,
     * and a failed request shows the error text.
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
