/*
 * Connects a driving school row's name, address, distance and image views to its holder, then
 * clears them on unbind. The three texts are looked up as AppCompatTextView and the image as
 * AppCompatImageView. Any missing id or wrong type throws at construction, and unbind may run only
 * once.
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

public class HomeDriverSchoolAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeDriverSchoolAdapter.ViewHolder target;

  @UiThread
  public HomeDriverSchoolAdapter$ViewHolder_ViewBinding(HomeDriverSchoolAdapter.ViewHolder target, View source) {
    this.target = target;

    target.dsName = Utils.findRequiredViewAsType(source, R.id.dsName, "field 'dsName'", AppCompatTextView.class);
    target.dsAddress = Utils.findRequiredViewAsType(source, R.id.dsAddress, "field 'dsAddress'", AppCompatTextView.class);
    target.range = Utils.findRequiredViewAsType(source, R.id.range, "field 'range'", AppCompatTextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeDriverSchoolAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a repeated unbind fails at once instead of clearing
    // twice.
    this.target = null;

    target.dsName = null;
    target.dsAddress = null;
    target.range = null;
    target.image = null;
  }
}
