/*
 * Binds SmartCardRechargeActivity's view fields to views found by id under a root view, and routes
 * clicks on the submit button and the clause-tips link to the activity's onClick. Each lookup is
 * required, so a layout missing one of these ids fails at bind time. unbind reverses this once,
 * clearing the fields and both click listeners.
 */
package com.torlalio.android.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlalio.android.R;

public class SmartCardRechargeActivity_ViewBinding implements Unbinder {
  private SmartCardRechargeActivity target;

  private View btnOkView;
  private View rechargeClauseTipsView;

  @UiThread
  public SmartCardRechargeActivity_ViewBinding(SmartCardRechargeActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartCardRechargeActivity_ViewBinding(final SmartCardRechargeActivity target, View source) {
    this.target = target;

    target.mTvRefundDetails = Utils.findRequiredViewAsType(source, R.id.refundDetails, "field 'mTvRefundDetails'", AppCompatTextView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'mTvBalance'", AppCompatTextView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'mGridView'", GridView.class);
    target.mRbAlipay = Utils.findRequiredViewAsType(source, R.id.alipay, "field 'mRbAlipay'", AppCompatRadioButton.class);
    target.mRbWechat = Utils.findRequiredViewAsType(source, R.id.wechat, "field 'mRbWechat'", AppCompatRadioButton.class);
    target.mCbRechargeClause = Utils.findRequiredViewAsType(source, R.id.rechargeClause, "field 'mCbRechargeClause'", AppCompatCheckBox.class);
    View view;
    // The submit button is both a field and a click target, so one lookup serves both and is then
    // cast to AppCompatTextView.
    view = Utils.findRequiredView(source, R.id.btnOK, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btnOK, "field 'mBtnSubmit'", AppCompatTextView.class);
    btnOkView = view;
    // The debouncing listener drops clicks that follow another too closely, keeping rapid taps
    // from reaching onClick more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rechargeClauseTips, "method 'onClick'");
    rechargeClauseTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartCardRechargeActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRefundDetails = null;
    target.mTvBalance = null;
    target.mGridView = null;
    target.mRbAlipay = null;
    target.mRbWechat = null;
    target.mCbRechargeClause = null;
    target.mBtnSubmit = null;

    // Listeners are removed before the view references are dropped, since the listeners hold
    // target.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    rechargeClauseTipsView.setOnClickListener(null);
    rechargeClauseTipsView = null;
  }
}
