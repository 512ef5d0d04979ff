/*
 * Binds the vehicle, period and noon text views of a timetable row to its holder and releases them
 * on unbind. Construction looks up each id in the row view and throws if one is missing or is not
 * an AppCompatTextView. unbind throws if the bindings were already cleared.
 */
package com.torlalio.android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlalio.android.R;

public class CoachTimetableAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CoachTimetableAdapter.ViewHolder target;

  @UiThread
  public CoachTimetableAdapter$ViewHolder_ViewBinding(CoachTimetableAdapter.ViewHolder target, View source) {
    this.target = target;

    target.vehicle = Utils.findRequiredViewAsType(source, R.id.vehicle, "field 'vehicle'", AppCompatTextView.class);
    target.period = Utils.findRequiredViewAsType(source, R.id.period, "field 'period'", AppCompatTextView.class);
    target.noon = Utils.findRequiredViewAsType(source, R.id.noon, "field 'noon'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoachTimetableAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second call hit the check above.
    this.target = null;

    target.vehicle = null;
    target.period = null;
    target.noon = null;
  }
}
