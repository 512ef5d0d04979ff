/*
 * Lets the user set a new login password for a phone number handed in by the caller. The phone
 * arrives through the intent built in startActivityForResult and is read back in getBundleData
 * under the same key; a tap on OK runs handleSubmit, which checks the two password boxes and calls
 * UserManager.apiSetLoginPassword. mSetLoginPasswordHandler finishes the screen with RESULT_OK on
 * a server success and otherwise shows a dialog or toast.
 */
package com.torlalio.android.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlalio.android.R;
import com.torlalio.android.api.ApiHttpResponseHandler;
import com.torlalio.android.api.ApiResponse;
import com.torlalio.android.base.BaseActivity;
import com.torlalio.android.biz.UserManager;
import com.torlalio.android.utils.DialogUtil;
import com.torlalio.android.utils.NetworkUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

public class ResetLoginPasswordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extra key shared by startActivityForResult, which writes the phone, and getBundleData, which
     * reads it.
     */
    private static final String BUNDLE_ARG_KEY_PHONE = "phone";

    @BindView(R.id.newPassword)
    AppCompatEditText mEtNewPassword;
    @BindView(R.id.confirmPassword)
    AppCompatEditText mEtConfirmPassword;
    @BindView(R.id.btnOK)
    AppCompatButton mBtnOK;

    public static final int REQUEST_CODE = 111;
    private String mPhone;

    public static void startActivityForResult(Activity activity, String phone) {
        Intent intent = new Intent(activity, ResetLoginPasswordActivity.class);
        intent.putExtra(BUNDLE_ARG_KEY_PHONE, phone);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void getBundleData(final Bundle bundle) {
        if (bundle != null) {
            // mPhone stays null if there is no bundle or no phone under the key, and that null is
            // passed on to the request unchanged.
            mPhone = bundle.getString(BUNDLE_ARG_KEY_PHONE, null);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    /**
     * Stops at the first empty box with a toast and focus on that box; the network check comes
     * last, and no wait dialog is shown while the request runs.
     */
    private void handleSubmit() {
        String newPassword = mEtNewPassword.getText().toString();
        if (TextUtils.isEmpty(newPassword)) {
            showToast("请输入新密码");
            mEtNewPassword.requestFocus();
            return;
        }
        String confirmPassword = mEtConfirmPassword.getText().toString();
        if (TextUtils.isEmpty(confirmPassword)) {
            showToast("请输入确认密码");
            mEtConfirmPassword.requestFocus();
            return;
        }

        if (!NetworkUtil.isNetworkAvailable(this)) {
            showToast(R.string.no_network);
            return;
        }
        UserManager.getInstance().apiSetLoginPassword(this, mPhone, newPassword, confirmPassword, mSetLoginPasswordHandler);
    }

    @OnClick(R.id.btnOK)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnOK:
                handleSubmit();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_login_password;
    }

    private final JsonHttpResponseHandler mSetLoginPasswordHandler = new ApiHttpResponseHandler() {

        @Override
        public void onSuccess(ApiResponse apiResponse) {
            if (apiResponse.isSuccess()) {
                // The caller that used REQUEST_CODE learns of the change through RESULT_OK; on a
                // server refusal the screen stays open for another try.
                setResult(RESULT_OK);
                finish();
            } else {
                DialogUtil.showPromptDialog(ResetLoginPasswordActivity.this, apiResponse);
            }
        }

        @Override
        public void onFail(String message) {
            showToast(message);
        }
    };

}
