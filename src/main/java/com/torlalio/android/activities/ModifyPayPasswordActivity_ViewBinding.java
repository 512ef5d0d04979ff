/*
 * Connects ModifyPayPasswordActivity to its layout. The three password fields are looked up in the
 * source view and assigned to the activity. The OK button gets a debouncing click listener that
 * calls the activity's onClick. The button is stored only here, not on the activity, so unbind can
 * detach its listener after clearing the fields.
 */
package com.torlalio.android.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlalio.android.R;

public class ModifyPayPasswordActivity_ViewBinding implements Unbinder {
  private ModifyPayPasswordActivity target;

  private View btnOKView;

  @UiThread
  public ModifyPayPasswordActivity_ViewBinding(ModifyPayPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPayPasswordActivity_ViewBinding(final ModifyPayPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    target.mEtOldPassword = Utils.findRequiredViewAsType(source, R.id.oldPassword, "field 'mEtOldPassword'", AppCompatEditText.class);
    target.mEtNewPassword = Utils.findRequiredViewAsType(source, R.id.newPassword, "field 'mEtNewPassword'", AppCompatEditText.class);
    target.mEtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.confirmPassword, "field 'mEtConfirmPassword'", AppCompatEditText.class);
    // A layout without btnOK throws here, since this view is required for the click binding.
    view = Utils.findRequiredView(source, R.id.btnOK, "method 'onClick'");
    btnOKView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPayPasswordActivity target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtOldPassword = null;
    target.mEtNewPassword = null;
    target.mEtConfirmPassword = null;

    btnOKView.setOnClickListener(null);
    btnOKView = null;
  }
}
