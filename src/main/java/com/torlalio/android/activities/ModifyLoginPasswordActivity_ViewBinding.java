/*
 * Wires ModifyLoginPasswordActivity to its layout. The constructors look up the three password
 * fields and the OK button in a source view and store them in the activity's fields. They also
 * attach a debouncing click listener that forwards to the activity's onClick. unbind reverses all
 * of this and may be called only once.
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

public class ModifyLoginPasswordActivity_ViewBinding implements Unbinder {
  private ModifyLoginPasswordActivity target;

  private View btnOKView;

  @UiThread
  public ModifyLoginPasswordActivity_ViewBinding(ModifyLoginPasswordActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyLoginPasswordActivity_ViewBinding(final ModifyLoginPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    target.mEtOldPassword = Utils.findRequiredViewAsType(source, R.id.oldPassword, "field 'mEtOldPassword'", AppCompatEditText.class);
    target.mEtNewPassword = Utils.findRequiredViewAsType(source, R.id.newPassword, "field 'mEtNewPassword'", AppCompatEditText.class);
    target.mEtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.confirmPassword, "field 'mEtConfirmPassword'", AppCompatEditText.class);
    // The button view is kept in btnOKView so unbind can still detach its listener after the
    // activity's field is nulled.
    view = Utils.findRequiredView(source, R.id.btnOK, "field 'mBtnOK' and method 'onClick'");
    target.mBtnOK = Utils.castView(view, R.id.btnOK, "field 'mBtnOK'", AppCompatButton.class);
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
    ModifyLoginPasswordActivity target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtOldPassword = null;
    target.mEtNewPassword = null;
    target.mEtConfirmPassword = null;
    target.mBtnOK = null;

    btnOKView.setOnClickListener(null);
    btnOKView = null;
  }
}
