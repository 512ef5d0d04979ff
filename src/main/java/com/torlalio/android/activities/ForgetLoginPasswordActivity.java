/*
 * Runs the forgotten-login-password flow: the user enters a phone number, asks the server through
 * UserManager for an SMS code, then submits the code for checking. A successful send disables the
 * send label and starts a 60-second countdown that re-enables it. A successful check opens
 * ResetLoginPasswordActivity for a result, passing the number saved in mCheckedPhoneNumber. The
 * two response handlers are fields shared by the click paths, and the screen finishes once the
 * reset screen reports RESULT_OK.
 */
package com.torlalio.android.activities;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatButton;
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
import com.torlalio.android.utils.DialogUtil;
import com.torlalio.android.utils.NetworkUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.Locale;

public class ForgetLoginPasswordActivity extends BaseActivity implements View.OnClickListener {

  public static void startActivity(Context context) {
    Intent intent = new Intent(context, ForgetLoginPasswordActivity.class);
    context.startActivity(intent);
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_forget_login_password;
  }

  @Override protected void initView() {

  }

  @Override protected void initData() {

  }

  @BindView(R.id.btnOK) AppCompatButton mBtnOK;
  @BindView(R.id.sendVerifyCode) AppCompatTextView mTvSendVerifyCode;
  @BindView(R.id.phoneNumber) AppCompatEditText mEtPhoneNumber;
  @BindView(R.id.verifyCode) AppCompatEditText mEtVerifyCode;
  /** The phone number whose SMS code is being checked. */
  private String mCheckedPhoneNumber;

  /**
   * Runs for sixty seconds in one-second steps. onTick shows the whole seconds left by integer
   * division, so 42,700 ms remaining reads as 42. onFinish restores the text and re-enables the
   * label that the verify-mobile handler disabled.
   */
  private final CountDownTimer mSendVerifyCodeTimer = new CountDownTimer(60_000, 1000) {

    @Override public void onTick(long millisUntilFinished) {
      mTvSendVerifyCode.setText(String.format(Locale.CHINA, "重新发送(%d)", millisUntilFinished / 1000));
    }

    @Override public void onFinish() {
      mTvSendVerifyCode.setText("获取验证码");
      mTvSendVerifyCode.setEnabled(true);
    }
  };

  /**
   * Each check returns early, empty phone number first and then no network, so a request goes out
   * only when both pass. The label is disabled only once the server accepts.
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
   * The phone number is checked before the code, so when both are empty only the phone prompt
   * appears.
   */
  private void handleCheckSms() {
    String phoneNumber = mEtPhoneNumber.getText().toString();
    if (TextUtils.isEmpty(phoneNumber)) {
      showToast("请输入手机号");
      return;
    }

    String verifyCode = mEtVerifyCode.getText().toString();
    if (TextUtils.isEmpty(verifyCode)) {
      showToast("请输入验证码");
      return;
    }

    if (!NetworkUtil.isNetworkAvailable(this)) {
      showToast(R.string.no_network);
      return;
    }

    // Set only after every check passes, so a rejected attempt leaves the previous value in place.
    mCheckedPhoneNumber = phoneNumber;
    UserManager.getInstance().apiCheckSms(this, phoneNumber, verifyCode, mCheckSmsHandler);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 111: request code used when opening the reset-login-password screen
    if (requestCode == ResetLoginPasswordActivity.REQUEST_CODE && resultCode == RESULT_OK) {
      // Any other request code, or a cancelled result, keeps this screen open for another try.
      finish();
    }
  }

  /**
   * Ids outside the switch do nothing.
   */
  @OnClick({ R.id.btnOK, R.id.sendVerifyCode }) @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btnOK:
        handleCheckSms();
        break;

      case R.id.sendVerifyCode:
        handleSendVerifyCode();
        break;
    }
  }

  /**
   * Stops pending ticks and onFinish from updating the label once the screen is gone. The
   * countdown runs on while the screen is paused, so sending is enabled again when it ends.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    mSendVerifyCodeTimer.cancel();
  }

  /**
   * A response passing isSuccess() toasts its message, disables the label and starts the
   * countdown. One failing it shows a prompt dialog, and a transport failure just toasts, leaving
   * the label enabled.
   */
  private final JsonHttpResponseHandler mVerifyMobileHandler = new ApiHttpResponseHandler() {

    @Override public void onSuccess(ApiResponse response) {
      if (response.isSuccess()) {
        showToast(response.getMessage());
        mTvSendVerifyCode.setEnabled(false);
        mSendVerifyCodeTimer.start();
      } else {
        DialogUtil.showPromptDialog(ForgetLoginPasswordActivity.this, response);
      }
    }

    @Override public void onFail(String message) {
      showToast(message);
    }
  };

  /**
   * The phone number whose code was checked is passed on, so an edit made while the request was in
   * flight is not.
   */
  private final JsonHttpResponseHandler mCheckSmsHandler = new ApiHttpResponseHandler() {

    @Override public void onSuccess(ApiResponse response) {
      if (response.isSuccess()) {

        ResetLoginPasswordActivity.startActivityForResult(ForgetLoginPasswordActivity.this,
            mCheckedPhoneNumber);
      } else {
        DialogUtil.showPromptDialog(ForgetLoginPasswordActivity.this, response);
      }
    }

    @Override public void onFail(String message) {
      showToast(message);
    }
  };
}
