/*
 * Runs the forgotten-pay-password flow: the user requests an SMS code for a phone number through
 * UserManager and then submits that code. An accepted send disables the send label and starts a
 * 60-second countdown that re-enables it. An accepted check opens SetPayPasswordActivity for a
 * result with no phone number attached. The response handlers are fields used by the click paths,
 * and the screen finishes once SetPayPasswordActivity returns RESULT_OK.
 */
package com.torlalio.android.activities;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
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

public class ForgetPayPasswordActivity extends BaseActivity implements View.OnClickListener {

  public static void startActivity(Context context) {
    Intent intent = new Intent(context, ForgetPayPasswordActivity.class);
    context.startActivity(intent);
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_forget_pay_password;
  }

  @Override protected void initView() {

  }

  @Override protected void initData() {

  }

  @BindView(R.id.phoneNumber) AppCompatEditText mEtPhoneNumber;
  @BindView(R.id.verifyCode) AppCompatEditText mEtVerifyCode;
  @BindView(R.id.sendVerifyCode) AppCompatTextView mTvSendVerifyCode;

  /**
   * Counts down 60 seconds in one-second ticks, and the label shows millisUntilFinished / 1000, so
   * 30,900 ms left reads as 30. onFinish restores the text and makes the label clickable again.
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
   * Stops at the first failed check, empty phone number and then no network, so no request is made
   * unless both pass.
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

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 109: request code used when opening the set-pay-password screen
    if (requestCode == SetPayPasswordActivity.REQUEST_CODE && resultCode == RESULT_OK) {
      // Any other request code, or a cancelled result, keeps this screen open for another attempt.
      finish();
    }
  }

  /**
   * Unlike the send path, an empty field here also gets focus, so the user lands on the field that
   * needs input. The phone number is checked before the code.
   */
  private void handleNext() {
    String phoneNumber = mEtPhoneNumber.getText().toString();
    if (TextUtils.isEmpty(phoneNumber)) {
      showToast("请输入手机号");
      mEtPhoneNumber.requestFocus();
      return;
    }

    String verifyCode = mEtVerifyCode.getText().toString();
    if (TextUtils.isEmpty(verifyCode)) {
      showToast("请输入验证码");
      mEtVerifyCode.requestFocus();
      return;
    }

    if (!NetworkUtil.isNetworkAvailable(this)) {
      showToast(R.string.no_network);
      return;
    }

    UserManager.getInstance().apiCheckSms(this, phoneNumber, verifyCode, mCheckSmsHandler);
  }

  /**
   * Dispatches by view id, and ids outside the switch are ignored.
   */
  @OnClick({ R.id.sendVerifyCode, R.id.btnNext }) @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.sendVerifyCode:
        handleSendVerifyCode();
        break;

      case R.id.btnNext:
        handleNext();
        break;
    }
  }

  /**
   * Only a response with isSuccess() true disables the label and starts the countdown. A rejected
   * response shows a prompt dialog and a transport failure shows a toast, and both leave the label
   * enabled.
   */
  private final JsonHttpResponseHandler mVerifyMobileHandler = new ApiHttpResponseHandler() {

    @Override public void onSuccess(ApiResponse response) {
      if (response.isSuccess()) {
        showToast(response.getMessage());
        mTvSendVerifyCode.setEnabled(false);
        mSendVerifyCodeTimer.start();
      } else {
        DialogUtil.showPromptDialog(ForgetPayPasswordActivity.this, response);
      }
    }

    @Override public void onFail(String message) {
      showToast(message);
    }
  };

  /**
   * The checked phone number and code are not forwarded, because SetPayPasswordActivity is started
   * with this activity only.
   */
  private final JsonHttpResponseHandler mCheckSmsHandler = new ApiHttpResponseHandler() {

    @Override public void onSuccess(ApiResponse response) {
      if (response.isSuccess()) {
        SetPayPasswordActivity.startActivityForResult(ForgetPayPasswordActivity.this);
      } else {
        DialogUtil.showPromptDialog(ForgetPayPasswordActivity.this, response);
      }
    }

    @Override public void onFail(String message) {
      showToast(message);
    }
  };
}
