/*
 * Binds MySmartCardActivity's two annotated text views and its click handler to views in the
 * inflated layout, and undoes this on unbind. The constructor finds each id under the given root,
 * assigns the fields, and routes clicks on the security, transaction and recharge views through
 * debouncing listeners to target.onClick. unbind clears the fields and the three listeners and may
 * run only once.
 */
package com.torlalio.android.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlalio.android.R;

public class MySmartCardActivity_ViewBinding implements Unbinder {
  private MySmartCardActivity target;

  private View securitySettingsView;

  private View transactionRecordView;

  private View onlineRechargerView;

  @UiThread
  public MySmartCardActivity_ViewBinding(MySmartCardActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySmartCardActivity_ViewBinding(final MySmartCardActivity target, View source) {
    this.target = target;

    View view;
    // Throws if an id is missing or the view has another type; the string names the field in that
    // error.
    target.mTvRefundDetails = Utils.findRequiredViewAsType(source, R.id.refundDetails, "field 'mTvRefundDetails'", AppCompatTextView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'mTvBalance'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.securitySettings, "method 'onClick'");
    securitySettingsView = view;
    // The debouncing listener drops rapid repeated clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.transactionRecord, "method 'onClick'");
    transactionRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.onlineRecharger, "method 'onClick'");
    onlineRechargerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MySmartCardActivity target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRefundDetails = null;
    target.mTvBalance = null;

    // Removing the listeners stops the views from keeping the activity reachable after unbind.
    securitySettingsView.setOnClickListener(null);
    securitySettingsView = null;
    transactionRecordView.setOnClickListener(null);
    transactionRecordView = null;
    onlineRechargerView.setOnClickListener(null);
    onlineRechargerView = null;
  }
}
