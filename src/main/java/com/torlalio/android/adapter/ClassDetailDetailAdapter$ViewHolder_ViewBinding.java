/*
 * Binds the name and value text views of a ClassDetailDetailAdapter row holder from its row view
 * using ButterKnife. The constructor looks each view up by id and casts it, and fails if one is
 * absent. unbind clears both fields and the held target, so a second unbind throws
 * IllegalStateException.
 */
package com.torlalio.android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlalio.android.R;

public class ClassDetailDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClassDetailDetailAdapter.ViewHolder target;

  @UiThread
  public ClassDetailDetailAdapter$ViewHolder_ViewBinding(ClassDetailDetailAdapter.ViewHolder target,
                                                         View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", AppCompatTextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassDetailDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.value = null;
  }
}
