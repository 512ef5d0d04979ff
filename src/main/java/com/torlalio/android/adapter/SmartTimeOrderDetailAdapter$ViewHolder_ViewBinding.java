/*
 * Finds the start, end, date and fee text views of an order-detail row in the source view and
 * writes them into the holder's fields. unbind sets all four back to null and throws
 * IllegalStateException if the bindings were already cleared by an earlier call.
 */
package com.torlalio.android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlalio.android.R;

public class SmartTimeOrderDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SmartTimeOrderDetailAdapter.ViewHolder target;

  @UiThread
  public SmartTimeOrderDetailAdapter$ViewHolder_ViewBinding(
      SmartTimeOrderDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id fails here with an error naming the field.
    target.start = Utils.findRequiredViewAsType(source, R.id.start, "field 'start'", AppCompatTextView.class);
    target.end = Utils.findRequiredViewAsType(source, R.id.end, "field 'end'", AppCompatTextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", AppCompatTextView.class);
    target.fee = Utils.findRequiredViewAsType(source, R.id.fee, "field 'fee'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartTimeOrderDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.start = null;
    target.end = null;
    target.date = null;
    target.fee = null;
  }
}
