/*
 * Lets the user change the payment password. Tapping OK validates the old, new and confirmation
 * fields in order; the first field that fails gets a toast and focus, and nothing is sent. After
 * the input checks pass, the network is checked and all three values go through UserManager. The
 * response handler finishes the screen with the server's message on success, and otherwise shows a
 * prompt dialog or the failure text.
 */
package com.torlalio.android.activities;

import android.content.Context;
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

public class ModifyPayPasswordActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.oldPassword)
    AppCompatEditText mEtOldPassword;

    @BindView(R.id.newPassword)
    AppCompatEditText mEtNewPassword;

    @BindView(R.id.confirmPassword)
    AppCompatEditText mEtConfirmPassword;

    /**
     * On success the server message is toasted before finish. An unsuccessful response goes whole
     * to a prompt dialog.
     */
    private final JsonHttpResponseHandler mModifyPayPasswordHandler = new ApiHttpResponseHandler() {
        @Override
        public void onSuccess(ApiResponse response) {
            if (response.isSuccess()) {
                try {
                    showToast(response.getMessage());
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                DialogUtil.showPromptDialog(ModifyPayPasswordActivity.this, response);
            }
        }

        @Override
        public void onFail(String message) {
            showToast(message);
        }
    };

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ModifyPayPasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_pay_password;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    private void handleModifyPayPassword() {
        String oldPassword = mEtOldPassword.getText().toString();
        if (TextUtils.isEmpty(oldPassword)) {
            showToast("请输入原密码");
            mEtOldPassword.requestFocus();
            return;
        }

        String newPassword = mEtNewPassword.getText().toString();
        if (TextUtils.isEmpty(newPassword)) {
            showToast("请输入新密码");
            mEtNewPassword.requestFocus();
            return;
        }

        // Only the length is tested here: "123456" passes, while "12345" and "1234567" are
        // rejected.
        if (newPassword.length() != 6) {
            showToast("支付密码必须是6位数字");
            mEtNewPassword.requestFocus();
            return;
        }

        String confirmPassword = mEtConfirmPassword.getText().toString();
        if (TextUtils.isEmpty(confirmPassword)) {
            showToast("请输入确认密码");
            mEtConfirmPassword.requestFocus();
            return;
        }

        // The confirmation is length-checked on its own, so a wrong-length entry is reported on
        // its own field before the equality test.
        if (confirmPassword.length() != 6) {
            showToast("支付密码必须是6位数字");
            mEtConfirmPassword.requestFocus();
            return;
        }

        if (!confirmPassword.equals(newPassword)) {
            showToast("确认密码与新密码不一致");
            mEtConfirmPassword.requestFocus();
            return;
        }

        // Checked only after all input checks pass, so offline users still see input errors first.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showToast(R.string.no_network);
            return;
        }

        UserManager.getInstance().apiModifyPayPassword(this, oldPassword, newPassword, confirmPassword, mModifyPayPasswordHandler);
    }

    @OnClick({R.id.btnOK})
    @Override
    public void onClick(View v) {
        // The id check limits this handler to the OK button.
        if (v.getId() == R.id.btnOK) {
            handleModifyPayPassword();
        }
    }
}
