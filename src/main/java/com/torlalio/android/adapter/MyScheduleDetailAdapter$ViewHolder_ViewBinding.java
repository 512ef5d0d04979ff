/*
 * Fills the period and content views of a MyScheduleDetailAdapter.ViewHolder from a row view, and
 * clears them again on unbind. The constructor throws if either id is missing or holds a view of
 * another type.
 */
package com.torlalio.android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlalio.android.R;

public class MyScheduleDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyScheduleDetailAdapter.ViewHolder target;

  @UiThread
  public MyScheduleDetailAdapter$ViewHolder_ViewBinding(MyScheduleDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.period = Utils.findRequiredViewAsType(source, R.id.period, "field 'period'", AppCompatTextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyScheduleDetailAdapter.ViewHolder target = this.target;
    // unbind works once; a second call throws instead of clearing a target that is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.period = null;
    target.content = null;
  }
}
