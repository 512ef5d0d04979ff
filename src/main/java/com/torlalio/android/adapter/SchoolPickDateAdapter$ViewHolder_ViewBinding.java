/*
 * Finds the date text, weekday text and root container of a date row in the source view and stores
 * them into the holder. unbind nulls the same three fields and throws IllegalStateException if
 * called after the bindings were already cleared.
 */
package com.torlalio.android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlalio.android.R;

public class SchoolPickDateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SchoolPickDateAdapter.ViewHolder target;

  @UiThread
  public SchoolPickDateAdapter$ViewHolder_ViewBinding(SchoolPickDateAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", AppCompatTextView.class);
    target.week = Utils.findRequiredViewAsType(source, R.id.week, "field 'week'", AppCompatTextView.class);
    // The root is bound only as a ViewGroup because the adapter only swaps its background.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolPickDateAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date = null;
    target.week = null;
    target.rootView = null;
  }
}
