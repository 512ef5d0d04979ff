/*
 * Collects a pay password twice and submits it through UserManager. handleNext checks the fields
 * in a fixed order: password empty, password length, confirmation empty, confirmation length, then
 * whether they match, and finally network availability. It stops at the first failure with a toast
 * and focuses the field at fault. When the server accepts, the screen returns RESULT_OK to the
 * caller that started it with REQUEST_CODE.
 */
package com.torlalio.android.activities;

import android.app.Activity;
import android.content.Intent;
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

public class SetPayPasswordActivity extends BaseActivity implements View.OnClickListener{

    /**
     * SecurityCenterActivity compares incoming results against this value to recognise this
     * screen's result.
     */
    public static final int REQUEST_CODE = 109;

    @BindView(R.id.password)
    AppCompatEditText mEtPassword;
    @BindView(R.id.confirmPassword)
    AppCompatEditText mEtConfirmPassword;

    public static void startActivityForResult(Activity activity) {
        // Starting it for a result is what lets the caller see the RESULT_OK set below.
        activity.startActivityForResult(new Intent(activity, SetPayPasswordActivity.class), REQUEST_CODE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_pay_password;
    }

    @Override
    protected void initView() {
        // do nothing.
    }

    @Override
    protected void initData() {
        // do nothing.
    }

    @OnClick({R.id.btnOK})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnOK:
                handleNext();
                break;
        }
    }

    private void handleNext() {
        String password = mEtPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
            mEtPassword.requestFocus();
            return;
        }
        // Length is the only format check on each field. For example, "12345" fails here and focus
        // returns to the first field.
        if (password.length() != 6) {
            showToast("支付密码必须是6位数字");
            mEtPassword.requestFocus();
            return;
        }
        String confirmPassword = mEtConfirmPassword.getText().toString();
        if (TextUtils.isEmpty(confirmPassword)) {
            showToast("请输入确认密码");
            mEtConfirmPassword.requestFocus();
            return;
        }
        if (confirmPassword.length() != 6) {
            showToast("支付密码必须是6位数字");
            mEtConfirmPassword.requestFocus();
            return;
        }
        // Both inputs can pass every earlier check and still differ. For example, "123456" and
        // "123465" stop here with focus on the confirmation field.
        if (!confirmPassword.equals(password)) {
            showToast("确认密码与新密码不一致");
            mEtConfirmPassword.requestFocus();
            return;
        }

        if (!NetworkUtil.isNetworkAvailable(this)) {
            showToast(R.string.no_network);
            return;
        }

        // Both values are sent even though they are equal by now. The request runs only after
        // every local check passes.
        UserManager.getInstance().apiSetPayPassword(this, password, confirmPassword, mSetPayPasswordHandler);
    }

    private final JsonHttpResponseHandler mSetPayPasswordHandler = new ApiHttpResponseHandler() {
        @Override
        public void onSuccess(ApiResponse apiResponse) {
            if (apiResponse.isSuccess()) {
                showToast(apiResponse.getMessage());
                // The result is set before finish so the caller receives RESULT_OK. Leaving by
                // back keeps the default canceled result, and the caller then does not refresh.
                SetPayPasswordActivity.this.setResult(Activity.RESULT_OK);
                finish();
            } else {
                // A refusal keeps the screen open with the input kept, like a failure.
                DialogUtil.showPromptDialog(SetPayPasswordActivity.this, apiResponse);
            }
        }

        @Override
        public void onFail(String message) {
            // A transport failure only shows the message. The screen and both inputs stay as they
            // were, so the user can tap again.
            showToast(message);
        }
    };
}
