/*
 * Binds the three text views of one course detail row to its holder and later releases them. The
 * constructor looks up name, period and addr by id in the given row view, and unbind clears them
 * again; unbind may run only once after construction.
 */
package com.torlalio.android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlalio.android.R;

public class CoachCourseDetailItemItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CoachCourseDetailItemItemAdapter.ViewHolder target;

  @UiThread
  public CoachCourseDetailItemItemAdapter$ViewHolder_ViewBinding(CoachCourseDetailItemItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or holds another view type there, and the
    // quoted field name is used in that error.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", AppCompatTextView.class);
    target.period = Utils.findRequiredViewAsType(source, R.id.period, "field 'period'", AppCompatTextView.class);
    target.addr = Utils.findRequiredViewAsType(source, R.id.addr, "field 'addr'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoachCourseDetailItemItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.period = null;
    target.addr = null;
  }
}
