/*
 * Binds a home menu cell's title and icon views to its holder and clears them on unbind. The field
 * names differ from the ids: menuName comes from R.id.name and menuIcon from R.id.icon. A missing
 * or wrongly typed view throws during construction.
 */
package com.torlalio.android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlalio.android.R;

public class HomeMenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeMenuAdapter.ViewHolder target;

  @UiThread
  public HomeMenuAdapter$ViewHolder_ViewBinding(HomeMenuAdapter.ViewHolder target, View source) {
    this.target = target;

    target.menuName = Utils.findRequiredViewAsType(source, R.id.name, "field 'menuName'", AppCompatTextView.class);
    target.menuIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'menuIcon'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMenuAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated unbind throws above.
    this.target = null;

    target.menuName = null;
    target.menuIcon = null;
  }
}
