/*
 * Wires the login-password screen's views into the activity's fields and routes clicks on the OK
 * button and the send-code label to its onClick. unbind undoes all of that.
 */
package com.torlalio.android.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlalio.android.R;

public class ForgetLoginPasswordActivity_ViewBinding implements Unbinder {
  private ForgetLoginPasswordActivity target;

  private View btnOKView;
  private View sendVerifyCodeView;

  /**
   * Looks views up from the window's decor view, so the activity's content must be set before this
   * runs.
   */
  @UiThread public ForgetLoginPasswordActivity_ViewBinding(ForgetLoginPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetLoginPasswordActivity_ViewBinding(final ForgetLoginPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The view is kept in btnOKView
    // so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.btnOK, "field 'mBtnOK' and method 'onClick'");
    target.mBtnOK = Utils.castView(view, R.id.btnOK, "field 'mBtnOK'", AppCompatButton.class);
    btnOKView = view;
    // DebouncingOnClickListener stops rapid repeat taps from firing onClick twice in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sendVerifyCode,
        "field 'mTvSendVerifyCode' and method 'onClick'");
    target.mTvSendVerifyCode =
        Utils.castView(view, R.id.sendVerifyCode, "field 'mTvSendVerifyCode'",
            AppCompatTextView.class);
    sendVerifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtPhoneNumber =
        Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field 'mEtPhoneNumber'",
            AppCompatEditText.class);
    target.mEtVerifyCode =
        Utils.findRequiredViewAsType(source, R.id.verifyCode, "field 'mEtVerifyCode'",
            AppCompatEditText.class);
  }

  @Override @CallSuper public void unbind() {
    ForgetLoginPasswordActivity target = this.target;
    // A second unbind fails fast, because target is cleared on the first call and any later call
    // hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnOK = null;
    target.mTvSendVerifyCode = null;
    target.mEtPhoneNumber = null;
    target.mEtVerifyCode = null;

    // Listeners are removed because each one holds the activity as target.
    btnOKView.setOnClickListener(null);
    btnOKView = null;
    sendVerifyCodeView.setOnClickListener(null);
    sendVerifyCodeView = null;
  }
}
