/*
 * Binds ModifyNicknameActivity's nickname field from a source view, by default the window's decor
 * view. unbind clears the field again and throws if it is called a second time.
 */
package com.torlalio.android.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlalio.android.R;

public class ModifyNicknameActivity_ViewBinding implements Unbinder {
  private ModifyNicknameActivity target;

  @UiThread
  public ModifyNicknameActivity_ViewBinding(ModifyNicknameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyNicknameActivity_ViewBinding(ModifyNicknameActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not an AppCompatEditText, so the layout
    // and the field type must stay in step.
    target.mEtNickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'mEtNickname'", AppCompatEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyNicknameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtNickname = null;
  }
}
