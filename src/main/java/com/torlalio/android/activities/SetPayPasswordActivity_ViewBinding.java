/*
 * Connects SetPayPasswordActivity's two password fields and its OK button to the activity, and
 * later undoes that. The constructor fills both fields and sends OK clicks to target.onClick
 * through a debouncing listener. unbind clears the fields and detaches the listener, and it works
 * only once.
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

public class SetPayPasswordActivity_ViewBinding implements Unbinder {
  private SetPayPasswordActivity target;

  private View btnOkView;

  @UiThread
  public SetPayPasswordActivity_ViewBinding(SetPayPasswordActivity target) {
    // The decor view is the search root, so the layout must already be in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPayPasswordActivity_ViewBinding(final SetPayPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view and checks its type in one step, and throws if the id
    // is missing or has another type.
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mEtPassword'", AppCompatEditText.class);
    target.mEtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.confirmPassword, "field 'mEtConfirmPassword'", AppCompatEditText.class);
    // The button has no field. It is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btnOK, "method 'onClick'");
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    SetPayPasswordActivity target = this.target;
    // target is nulled before cleanup, so a second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPassword = null;
    target.mEtConfirmPassword = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
