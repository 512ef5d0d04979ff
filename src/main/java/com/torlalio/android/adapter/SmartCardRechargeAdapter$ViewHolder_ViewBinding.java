/*
 * Finds the original-price and sale-price text views of a recharge row in the source view and
 * assigns them to the holder. unbind nulls both fields and rejects a second call with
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

public class SmartCardRechargeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SmartCardRechargeAdapter.ViewHolder target;

  @UiThread
  public SmartCardRechargeAdapter$ViewHolder_ViewBinding(SmartCardRechargeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Both views are required, so a layout that lacks either id fails at bind time instead of at
    // first use.
    target.oPrice = Utils.findRequiredViewAsType(source, R.id.oPrice, "field 'oPrice'", AppCompatTextView.class);
    target.nPrice = Utils.findRequiredViewAsType(source, R.id.nPrice, "field 'nPrice'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartCardRechargeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oPrice = null;
    target.nPrice = null;
  }
}
