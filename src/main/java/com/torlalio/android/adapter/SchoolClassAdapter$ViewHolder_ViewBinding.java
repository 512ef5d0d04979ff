/*
 * Connects the six text views of a SchoolClassAdapter.ViewHolder, from dscname to traineenum, to
 * the views with matching ids in a row, and nulls them all on unbind. If any id is missing or is
 * not an AppCompatTextView, the constructor throws and the fields are not all set.
 */
package com.torlalio.android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlalio.android.R;

public class SchoolClassAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SchoolClassAdapter.ViewHolder target;

  @UiThread
  public SchoolClassAdapter$ViewHolder_ViewBinding(SchoolClassAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.dscname = Utils.findRequiredViewAsType(source, R.id.dscname, "field 'dscname'", AppCompatTextView.class);
    target.newOrder = Utils.findRequiredViewAsType(source, R.id.newOrder, "field 'newOrder'", AppCompatTextView.class);
    target.oPrice = Utils.findRequiredViewAsType(source, R.id.oPrice, "field 'oPrice'", AppCompatTextView.class);
    target.nPrice = Utils.findRequiredViewAsType(source, R.id.nPrice, "field 'nPrice'", AppCompatTextView.class);
    target.dsctype = Utils.findRequiredViewAsType(source, R.id.dsctype, "field 'dsctype'", AppCompatTextView.class);
    target.traineenum = Utils.findRequiredViewAsType(source, R.id.traineenum, "field 'traineenum'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolClassAdapter.ViewHolder target = this.target;
    // Bindings clear once; a repeated unbind throws, and the target reference is dropped before
    // its fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dscname = null;
    target.newOrder = null;
    target.oPrice = null;
    target.nPrice = null;
    target.dsctype = null;
    target.traineenum = null;
  }
}
