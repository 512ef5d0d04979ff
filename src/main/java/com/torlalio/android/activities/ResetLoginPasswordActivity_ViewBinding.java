/*
 * Binds the two password boxes and the OK button of ResetLoginPasswordActivity to its fields and
 * routes OK clicks through a debouncing listener to target.onClick. unbind reverses this by
 * clearing the fields and the listener, and throws if called twice.
 */
package com.torlalio.android.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlalio.android.R;

public class ResetLoginPasswordActivity_ViewBinding implements Unbinder {
  private ResetLoginPasswordActivity target;

  private View viewBtnOK;

  @UiThread
  public ResetLoginPasswordActivity_ViewBinding(ResetLoginPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetLoginPasswordActivity_ViewBinding(final ResetLoginPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    target.mEtNewPassword = Utils.findRequiredViewAsType(source, R.id.newPassword, "field 'mEtNewPassword'", AppCompatEditText.class);
    target.mEtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.confirmPassword, "field 'mEtConfirmPassword'", AppCompatEditText.class);
    // The OK button is found once and used both for the mBtnOK field, after a checked cast, and as
    // the click source kept in viewBtnOK so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.btnOK, "field 'mBtnOK' and method 'onClick'");
    target.mBtnOK = Utils.castView(view, R.id.btnOK, "field 'mBtnOK'", AppCompatButton.class);
    viewBtnOK = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetLoginPasswordActivity target = this.target;
    // target is nulled before the fields, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtNewPassword = null;
    target.mEtConfirmPassword = null;
    target.mBtnOK = null;

    viewBtnOK.setOnClickListener(null);
    viewBtnOK = null;
  }
}
