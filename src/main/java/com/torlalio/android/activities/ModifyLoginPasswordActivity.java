/*
 * Lets the user change the login password. Three text fields share one watcher that enables the OK
 * button once any field has text. A click on OK runs a chain of checks on the entered values; each
 * failed check shows a toast, moves focus to the field at fault and stops. Only when every check
 * passes and a network is available is the request sent through UserManager. The response handler
 * finishes the screen on a successful response, and otherwise shows a prompt dialog or the failure
 * message.
 */
package com.torlalio.android.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlalio.android.R;
import com.torlalio.android.api.ApiHttpResponseHandler;
import com.torlalio.android.api.ApiResponse;
import com.torlalio.android.app.SimpleTextWatcher;
import com.torlalio.android.base.BaseActivity;
import com.torlalio.android.biz.UserManager;
import com.torlalio.android.utils.DialogUtil;
import com.torlalio.android.utils.NetworkUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

public class ModifyLoginPasswordActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.oldPassword)
    AppCompatEditText mEtOldPassword;

    @BindView(R.id.newPassword)
    AppCompatEditText mEtNewPassword;

    @BindView(R.id.confirmPassword)
    AppCompatEditText mEtConfirmPassword;

    @BindView(R.id.btnOK)
    AppCompatButton mBtnOK;

    /**
     * Receives the password change response. On a response marked successful it toasts the server
     * message and finishes the activity. An unsuccessful response is handed whole to a prompt
     * dialog, and a transport failure toasts its message.
     */
    private final JsonHttpResponseHandler mModifyLoginPasswordHandler = new ApiHttpResponseHandler() {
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
                DialogUtil.showPromptDialog(ModifyLoginPasswordActivity.this, response);
            }
        }

        @Override
        public void onFail(String message) {
            showToast(message);
        }
    };

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ModifyLoginPasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_login_password;
    }

    @Override
    protected void initView() {
        // The same watcher goes on all three fields, so the button state is recomputed whenever
        // any of them changes.
        mEtOldPassword.addTextChangedListener(mTextWatcher);
        mEtNewPassword.addTextChangedListener(mTextWatcher);
        mEtConfirmPassword.addTextChangedListener(mTextWatcher);
    }

    @Override
    protected void initData() {

    }

    private final TextWatcher mTextWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            super.afterTextChanged(editable);

            String oldPassword = mEtOldPassword.getText().toString();
            String newPassword = mEtNewPassword.getText().toString();
            String confirmPassword = mEtConfirmPassword.getText().toString();

            // The button is disabled only when all three fields are empty, and text in any single
            // field enables it. Full validation is therefore still left to
            // handleModifyLoginPassword.
            if (TextUtils.isEmpty(oldPassword) && TextUtils.isEmpty(newPassword)
                    && TextUtils.isEmpty(confirmPassword)) {
                mBtnOK.setEnabled(false);
            } else {
                mBtnOK.setEnabled(true);
            }
        }
    };

    /**
     * Returns true only when the string holds at least one digit and at least one letter and, by
     * the regex, consists solely of 8 to 20 ASCII letters or digits. Character.isLetter also
     * accepts non-ASCII letters, but the regex then rejects them. For example "abc12345" passes,
     * while "abcdefgh" fails for lack of a digit.
     */
    private boolean isLetterDigit(String str) {
        boolean isDigit = false;
        boolean isLetter = false;
        for (int i = 0; i < str.length(); i++) {
            if (Character.isDigit(str.charAt(i))) {
                isDigit = true;
            } else if (Character.isLetter(str.charAt(i))) {
                isLetter = true;
            }
        }
        return isDigit && isLetter && str.matches("^[a-zA-Z0-9]{8,20}$");
    }

    /**
     * Checks run in this order: old password, new password, confirmation, equality, then network.
     * The first failure wins, so the user sees one message at a time with focus on the field to
     * fix.
     */
    private void handleModifyLoginPassword() {
        String oldPassword = mEtOldPassword.getText().toString();
        if (TextUtils.isEmpty(oldPassword)) {
            showToast("请输入当前密码");
            mEtOldPassword.requestFocus();
            return;
        }

        String newPassword = mEtNewPassword.getText().toString();
        if (TextUtils.isEmpty(newPassword)) {
            showToast("请输入新密码");
            mEtNewPassword.requestFocus();
            return;
        }

        // Lengths 8 to 32 pass this pair of checks; isLetterDigit below then narrows the accepted
        // length to 8 to 20.
        if (newPassword.length() < 8) {
            showToast("新密码太短");
            mEtNewPassword.requestFocus();
            return;
        }

        if (newPassword.length() > 32) {
            showToast("新密码太长");
            mEtNewPassword.requestFocus();
            return;
        }

        if (!isLetterDigit(newPassword)) {
            showToast("新密码必须要是数字和字母的组合");
            mEtNewPassword.requestFocus();
            return;
        }

        String confirmPassword = mEtConfirmPassword.getText().toString();
        if (TextUtils.isEmpty(confirmPassword)) {
            showToast("请输入确认密码");
            mEtConfirmPassword.requestFocus();
            return;
        }

        if (confirmPassword.length() < 8) {
            showToast("新密码太短");
            mEtConfirmPassword.requestFocus();
            return;
        }

        if (confirmPassword.length() > 32) {
            showToast("新密码太长");
            mEtConfirmPassword.requestFocus();
            return;
        }

        if (!isLetterDigit(confirmPassword)) {
            showToast("新密码必须要是数字和字母的组合");
            mEtConfirmPassword.requestFocus();
            return;
        }

        if (!newPassword.equals(confirmPassword)) {
            showToast("密码不一致");
            mEtConfirmPassword.requestFocus();
            return;
        }

        // The network is tested only after every input check, so input problems are reported even
        // while offline.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showToast(R.string.no_network);
            return;
        }

        UserManager.getInstance().apiModifyLoginPassword(this, oldPassword, newPassword,
                confirmPassword, mModifyLoginPasswordHandler);
    }

    @OnClick({R.id.btnOK})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnOK) {
            handleModifyLoginPassword();
        }
    }
}
