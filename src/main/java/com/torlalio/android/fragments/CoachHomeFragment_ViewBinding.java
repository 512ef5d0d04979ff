/*
 * Connects CoachHomeFragment to its inflated layout. The constructor looks up the date label and
 * the list, assigns them into the fragment's fields, and wires clicks on the date container to the
 * fragment's onClick. unbind reverses this and may run only once for each binding.
 */
package com.torlalio.android.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlalio.android.R;
import com.torlalio.android.views.FixedHeightListView;

public class CoachHomeFragment_ViewBinding implements Unbinder {
  private CoachHomeFragment target;

  private View currentDateContainerView;

  @UiThread
  public CoachHomeFragment_ViewBinding(final CoachHomeFragment target, View source) {
    this.target = target;

    target.mTvCurrentDate = Utils.findRequiredViewAsType(source, R.id.currentDate, "field 'mTvCurrentDate'", AppCompatTextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", FixedHeightListView.class);
    // DebouncingOnClickListener drops a click that arrives right after another, so a fast double
    // tap opens only one picker.
    currentDateContainerView = Utils.findRequiredView(source, R.id.currentDateContainer, "method 'onClick'");
    currentDateContainerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CoachHomeFragment target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCurrentDate = null;
    target.mListView = null;

    currentDateContainerView.setOnClickListener(null);
    currentDateContainerView = null;
  }
}
