/*
 * Looks up the node, date and content text views of a RefundProgressAdapter.ViewHolder in a row,
 * and nulls them on unbind. A missing id or a view of another type makes the constructor throw.
 */
package com.torlalio.android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlalio.android.R;

public class RefundProgressAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RefundProgressAdapter.ViewHolder target;

  @UiThread
  public RefundProgressAdapter$ViewHolder_ViewBinding(RefundProgressAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.node = Utils.findRequiredViewAsType(source, R.id.node, "field 'node'", AppCompatTextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", AppCompatTextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundProgressAdapter.ViewHolder target = this.target;
    // Single use: a second unbind throws because the target was already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.node = null;
    target.date = null;
    target.content = null;
  }
}
