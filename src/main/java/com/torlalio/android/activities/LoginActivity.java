/*
 * Phone-and-password login screen. A shared text watcher enables the login button, and Butter
 * Knife click bindings send four views to onClick. handleLogin checks the input locally, shows a
 * wait dialog and calls UserManager.apiLogin with a LoginJsonHttpResponseHandler. On success that
 * handler broadcasts a role-specific login action, caches phone, role, session id and token, opens
 * the main screen and finishes with RESULT_OK. A RESULT_OK from RegisterActivity also closes this
 * screen.
 */
package com.torlalio.android.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlalio.android.R;
import com.torlalio.android.api.ApiHttpResponseHandler;
import com.torlalio.android.api.ApiResponse;
import com.torlalio.android.app.DJXCApplication;
import com.torlalio.android.app.LocalBroadcasts;
import com.torlalio.android.app.SimpleTextWatcher;
import com.torlalio.android.base.BaseActivity;
import com.torlalio.android.biz.UserManager;
import com.torlalio.android.utils.DialogUtil;
import com.torlalio.android.utils.NetworkUtil;
import com.torlalio.android.utils.RouterUtils;
import com.scwang.wave.MultiWaveHeader;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for startActivityForResult, so the caller can match the result to this screen.
     */
    public static final int REQUEST_CODE = 101;

    @BindView(R.id.etPhone)
    AppCompatEditText mEtPhone;
    @BindView(R.id.etPassword)
    AppCompatEditText mEtPassword;
    @BindView(R.id.ivViewPassword)
    AppCompatImageView mIvViewPassword;
    @BindView(R.id.btnLogin)
    AppCompatButton mBtnLogin;
    @BindView(R.id.bottomWaveHeader)
    MultiWaveHeader mBottomWaveHeader;
    @BindView(R.id.topWaveHeader)
    MultiWaveHeader mTopWaveHeader;

    public static void startActivityForResult(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets this start from a Context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected boolean isNeedLogin() {
        // Lets this screen open while no user is logged in.
        return false;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mEtPhone.addTextChangedListener(mTextWatcher);
        mEtPassword.addTextChangedListener(mTextWatcher);
        initWaveHeader(mBottomWaveHeader);
        initWaveHeader(mTopWaveHeader);
    }

    private void initWaveHeader(MultiWaveHeader multiWaveHeader) {
        if (multiWaveHeader != null) {
            // Both headers get the same wave specification; the null check skips a header the
            // layout does not provide.
            multiWaveHeader.setWaves("0,0,1,1,25\n90,0,1,1,25");
        }
    }

    private final TextWatcher mTextWatcher = new SimpleTextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            String phone = mEtPhone.getText().toString();
            String password = mEtPassword.getText().toString();
            boolean isEnable = false;
            // The button is enabled when at least one field has text and disabled only when both
            // are empty. The stricter checks are left to handleLogin.
            if (!TextUtils.isEmpty(password) || !TextUtils.isEmpty(phone)) {
                isEnable = true;
            }
            mBtnLogin.setEnabled(isEnable);
        }
    };



    /**
     * Checks run in order: phone empty, phone length not 11, phone not starting with "1", password
     * empty, no network. The first failure shows a prompt, focuses the field where it applies, and
     * returns without a request. For example, "2345678901" fails on length (10), and "21234567890"
     * passes length but fails on the prefix.
     */
    private void handleLogin() {
        String phone = mEtPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            mEtPhone.requestFocus();
            return;
        }
        if (phone.length() != 11) {
            showToast("请输入正确的手机号");
            mEtPhone.requestFocus();
            return;
        }

        if (!phone.startsWith("1")) {
            showToast("请输入正确的手机号");
            mEtPhone.requestFocus();
            return;
        }

        String password = mEtPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
            mEtPassword.requestFocus();
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showToast(R.string.no_network);
            return;
        }
        showWaitDialog();

        // The phone number is handed to the handler because it is cached only after the server
        // accepts the login.
        UserManager.getInstance().apiLogin(this, phone, password, new LoginJsonHttpResponseHandler(phone));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from registration closes the login screen as well.
        if (requestCode == RegisterActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @Override
    @OnClick(value = {R.id.btnLogin, R.id.btnFindPassword, R.id.btnRegister, R.id.ivViewPassword})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnLogin:
                handleLogin();
                break;
            case R.id.btnFindPassword:
                ForgetLoginPasswordActivity.startActivity(this);
                break;
            case R.id.btnRegister:
                RegisterActivity.startActivityForResult(this);
                break;
            case R.id.ivViewPassword:
                togglePasswordInputType(mEtPassword, mIvViewPassword);
                break;
            default:
                break;
        }
    }

    private void togglePasswordInputType(AppCompatEditText appCompatEditText, AppCompatImageView imageView) {
        final int inputType = appCompatEditText.getInputType();
        // Only an exact match with TYPE_TEXT_VARIATION_VISIBLE_PASSWORD counts as visible; any
        // other input type, including the usual masked one, switches to visible. Hiding sets
        // PASSWORD with TYPE_CLASS_TEXT, and the icon changes to match each state.
        if (inputType == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            appCompatEditText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            mIvViewPassword.setImageResource(R.drawable.login_password2);
        } else {
            appCompatEditText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            mIvViewPassword.setImageResource(R.drawable.login_password2_hover);
        }
        // the InputType will change, so the select must be reSet
        Editable editable = appCompatEditText.getText();
        if (editable != null) {
            appCompatEditText.setSelection(editable.length());
        }
    }

    class LoginJsonHttpResponseHandler extends ApiHttpResponseHandler {
        private String phoneNumber;

        LoginJsonHttpResponseHandler(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        @Override
        public void onSuccess(ApiResponse response) {
            // The dialog is hidden before the result is checked, so both branches leave it closed.
            hideWaitDialog();
            if (response.isSuccess()) {
                try {
                    JSONObject jsonObject = new JSONObject(response.getData());

                    // optString gives an empty string for a missing key, so absent fields are
                    // cached as empty strings.
                    String sessionId = jsonObject.optString("sid");


                    String userRole = jsonObject.optString("ctype");

                    Intent intent = null;
                    // ctype "9" sends the coach-login broadcast and "8" the customer-service one;
                    // any other value, including empty, sends the student broadcast. The broadcast
                    // goes out before the session data below is cached.
                    if ("9".equals(userRole)) {
                        intent = new Intent(LocalBroadcasts.ACTION_COACH_LOGIN.getAction());
                        LocalBroadcastManager.getInstance(DJXCApplication.context()).sendBroadcast(intent);
                    } else if ("8".equals(userRole)) {
                        intent = new Intent(LocalBroadcasts.ACTION_CUSTOMER_SERVICE_LOGIN.getAction());
                        LocalBroadcastManager.getInstance(DJXCApplication.context()).sendBroadcast(intent);
                    } else {
                        intent = new Intent(LocalBroadcasts.ACTION_STUDENT_LOGIN.getAction());
                        LocalBroadcastManager.getInstance(DJXCApplication.context()).sendBroadcast(intent);
                    }

                    String token = jsonObject.optString("token");

                    // Everything is cached before navigating, so the main screen can read it.
                    UserManager.getInstance().cachePhoneNumber(LoginActivity.this, phoneNumber);

                    UserManager.getInstance().cacheUserRole(LoginActivity.this, userRole);
                    UserManager.getInstance().cacheSessionId(LoginActivity.this, sessionId);

                    UserManager.getInstance().cacheToken(LoginActivity.this, token);

                    RouterUtils.goMainActivity(LoginActivity.this);
                    // RESULT_OK tells a caller that used startActivityForResult that the login
                    // succeeded.
                    setResult(Activity.RESULT_OK);
                    finish();
                } catch (Exception e) {
                    // On a JSON error the stack trace is printed, the wait dialog is already gone,
                    // and the screen stays open.
                    e.printStackTrace();
                }
            } else  {
                DialogUtil.showPromptDialog(LoginActivity.this, response);
            }
        }

        @Override
        public void onFail(String message) {
            showToast(message);
            hideWaitDialog();
        }
    }
}
