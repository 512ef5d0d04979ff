/*
 * Binds the pay-password screen's two inputs and send-code label into the activity's fields, and
 * sends clicks on the label and the next button to its onClick. unbind reverses it.
 */
package com.torlalio.android.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlalio.android.R;

public class ForgetPayPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPayPasswordActivity target;

  private View sendVerifyCodeView;
  private View btnNextView;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  @UiThread public ForgetPayPasswordActivity_ViewBinding(ForgetPayPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPayPasswordActivity_ViewBinding(final ForgetPayPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is absent or of another type, so a mismatched
    // layout fails as soon as binding runs.
    target.mEtPhoneNumber =
        Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field 'mEtPhoneNumber'",
            AppCompatEditText.class);
    target.mEtVerifyCode =
        Utils.findRequiredViewAsType(source, R.id.verifyCode, "field 'mEtVerifyCode'",
            AppCompatEditText.class);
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
    // The next button gets no field, only a listener. btnNextView is kept solely so unbind can
    // remove that listener.
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onClick'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override @CallSuper public void unbind() {
    ForgetPayPasswordActivity target = this.target;
    // Calling unbind twice throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhoneNumber = null;
    target.mEtVerifyCode = null;
    target.mTvSendVerifyCode = null;

    sendVerifyCodeView.setOnClickListener(null);
    sendVerifyCodeView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
