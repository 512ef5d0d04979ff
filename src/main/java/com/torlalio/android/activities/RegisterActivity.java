/*
 * Runs a sign-up screen where the user asks for a verification code for a phone number, fills in
 * nickname and password, accepts the agreement and submits, with both requests going through
 * UserManager. Clicks reach onClick, which dispatches to handleSendVerifyCode or handleRegister,
 * and each request is answered by its own ApiHttpResponseHandler field. A verify-code success
 * disables the send label and starts a 60-second CountDownTimer that relabels the send label each
 * second and re-enables it at the end. A register success caches role, session id and token from
 * the response, opens the student main screen and finishes with RESULT_OK.
 */
package com.torlalio.android.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlalio.android.R;
import com.torlalio.android.api.ApiHttpResponseHandler;
import com.torlalio.android.api.ApiResponse;
import com.torlalio.android.base.BaseActivity;
import com.torlalio.android.biz.UserManager;
import com.torlalio.android.model.UserInfo;
import com.torlalio.android.utils.DialogUtil;
import com.torlalio.android.utils.NetworkUtil;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.scwang.wave.MultiWaveHeader;

import java.util.Locale;

import org.json.JSONObject;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.bottomWaveHeader)
    MultiWaveHeader mBottomWaveHeader;
    @BindView(R.id.topWaveHeader)
    MultiWaveHeader mTopWaveHeader;
    @BindView(R.id.phoneNumber)
    AppCompatEditText mEtPhoneNumber;
    @BindView(R.id.verifyCode)
    AppCompatEditText mEtVerifyCode;
    @BindView(R.id.nickName)
    AppCompatEditText mEtNickName;
    @BindView(R.id.password)
    AppCompatEditText mEtPassword;
    @BindView(R.id.confirmPassword)
    AppCompatEditText mEtConfirmPassword;
    @BindView(R.id.sendVerifyCode)
    AppCompatTextView mTvSendVerifyCode;
    @BindView(R.id.agreementCheckbox)
    AppCompatCheckBox mAgreementCheckbox;

    /**
     * Request code the caller gets back in onActivityResult; this screen sets RESULT_OK only after
     * a successful registration.
     */
    public static final int REQUEST_CODE = 112;

    public static void startActivityForResult(Activity activity) {
        activity.startActivityForResult(new Intent(activity, RegisterActivity.class), REQUEST_CODE);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        initWaveHeader(mBottomWaveHeader);
        initWaveHeader(mTopWaveHeader);
    }

    /**
     * Applies the same fixed wave configuration string to one header; a null header is left
     * untouched.
     */
    private void initWaveHeader(MultiWaveHeader multiWaveHeader) {
        if (multiWaveHeader != null) {
            multiWaveHeader.setWaves("0,0,1,1,25\n" + "90,0,1,1,25");
        }
    }

    /**
     * Validates the form in screen order and stops at the first problem, showing a toast and, for
     * text boxes, moving focus to the offending box; the agreement check gives only a toast.
     * Example: password "abc" with confirmation "abd" passes the emptiness checks, fails equals,
     * focuses the confirmation box and sends nothing.
     */
    private void handleRegister() {
        UserInfo userInfo = new UserInfo();
        String phoneNumber = mEtPhoneNumber.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            showToast("请输入手机号");
            mEtPhoneNumber.requestFocus();
            return;
        }
        userInfo.setPhone(phoneNumber);
        String verifyCode = mEtVerifyCode.getText().toString();
        if (TextUtils.isEmpty(verifyCode)) {
            showToast("请输入验证码");
            mEtVerifyCode.requestFocus();
            return;
        }
        userInfo.setCaptcha(verifyCode);
        String nickName = mEtNickName.getText().toString();
        if (TextUtils.isEmpty(nickName)) {
            showToast("请输入昵称");
            mEtNickName.requestFocus();
            return;
        }
        userInfo.setNickName(nickName);
        String password = mEtPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
            mEtPassword.requestFocus();
            return;
        }
        userInfo.setPwd(password);
        String confirmPassword = mEtConfirmPassword.getText().toString();
        if (TextUtils.isEmpty(confirmPassword)) {
            showToast("请输入确认密码");
            mEtConfirmPassword.requestFocus();
            return;
        }
        if (!password.equals(confirmPassword)) {
            showToast("密码不一致");
            mEtConfirmPassword.requestFocus();
            return;
        }
        if (!mAgreementCheckbox.isChecked()) {
            showToast("请阅读并同意示例平台学车服务协议");
            return;
        }
        // The confirmation is stored only after the equality and agreement checks, so when sent it
        // always equals the password.
        userInfo.setcPwd(confirmPassword);

        // The network check comes after form validation, so form errors are still reported while
        // offline.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showToast(R.string.no_network);
            return;
        }
        // The wait dialog opened here is closed by mRegisterHandler in both onSuccess and onFail.
        showWaitDialog();
        UserManager.getInstance().apiRegister(this, userInfo, mRegisterHandler);
    }

    /**
     * Needs only a non-empty phone number and a network connection; no wait dialog is shown, and
     * the send label is disabled only once the server answers with success.
     */
    private void handleSendVerifyCode() {
        String phoneNumber = mEtPhoneNumber.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            showToast("请输入手机号");
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showToast(R.string.no_network);
            return;
        }
        UserManager.getInstance().apiVerifyMobile(this, phoneNumber, mVerifyMobileHandler);
    }

    /**
     * Receives clicks for the register button, the agreement link and the send-code label, since
     * the view binding attaches listeners that forward all three here.
     */
    @OnClick({R.id.btnRegister, R.id.serviceAgreement, R.id.sendVerifyCode})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnRegister:
                handleRegister();
                break;
            case R.id.sendVerifyCode:
                handleSendVerifyCode();
                break;
            // Builds the agreement page address by appending a fixed path to a fixed base and
            // opens it in WebViewActivity with the agreement title.
            case R.id.serviceAgreement:
                String webUrl = String.format(Locale.CHINA, "%sapi/article/protocol", "http://www.learner-driver.example:666/app/");
                WebViewActivity.startActivity(this, webUrl, "示例平台学车服务协议");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown from updating the label once the screen is gone. It runs on while
        // the screen is paused, so the button is enabled again when it ends.
        mSendVerifyCodeTimer.cancel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    /**
     * Counts down 60 seconds in 1-second steps; onTick shows whole seconds left by integer
     * division, e.g. 42,300 ms left displays 42. It is started only by mVerifyMobileHandler and
     * cancelled in onDestroy.
     */
    private final CountDownTimer mSendVerifyCodeTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mTvSendVerifyCode.setText(String.format(Locale.CHINA, "重新发送(%d)", millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            mTvSendVerifyCode.setText("获取验证码");
            mTvSendVerifyCode.setEnabled(true);
        }
    };

    /**
     * A server success shows its message, disables the send label and starts the countdown; a
     * server refusal opens a prompt dialog built from the response; a request failure shows the
     * failure message as a toast.
     */
    private final JsonHttpResponseHandler mVerifyMobileHandler = new ApiHttpResponseHandler() {

        @Override
        public void onSuccess(ApiResponse apiResponse) {
            if (apiResponse.isSuccess()) {
                showToast(apiResponse.getMessage());
                mTvSendVerifyCode.setEnabled(false);
                mSendVerifyCodeTimer.start();
            } else {
                DialogUtil.showPromptDialog(RegisterActivity.this, apiResponse);
            }
        }

        @Override
        public void onFail(String message) {
            showToast(message);
        }
    };

    private final JsonHttpResponseHandler mRegisterHandler = new ApiHttpResponseHandler() {

        @Override
        public void onSuccess(ApiResponse apiResponse) {
            hideWaitDialog();
            if (apiResponse.isSuccess()) {
                try {
                    // optString yields an empty string for a missing key, so an absent sid, ctype
                    // or token is cached as an empty string. If parsing throws, the trace is
                    // printed, nothing is cached and the screen stays open.
                    JSONObject jsonObject = new JSONObject(apiResponse.getData());
                    String sessionId = jsonObject.optString("sid");
                    String userRole = jsonObject.optString("ctype");
                    String token = jsonObject.optString("token");

                    UserManager.getInstance().cacheUserRole(RegisterActivity.this, userRole);
                    UserManager.getInstance().cacheSessionId(RegisterActivity.this, sessionId);
                    UserManager.getInstance().cacheToken(RegisterActivity.this, token);

                    // 注册成功，进入主页面
                    StudentMainActivity.startActivity(RegisterActivity.this);

                    // RESULT_OK tells the activity that started this screen with REQUEST_CODE that
                    // registration succeeded.
                    setResult(RESULT_OK);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                DialogUtil.showPromptDialog(RegisterActivity.this, apiResponse);
            }

        }

        @Override
        public void onFail(String message) {
            hideWaitDialog();
            showToast(message);
        }
    };

}
