/*
 * Binds the dscimg, dscname, dscage, student and assess views of a CoachAdapter row holder from
 * its row view with ButterKnife. Each view is looked up by id and cast to its AppCompat type, and
 * a missing view makes the lookup fail. unbind nulls all five fields and the target, so calling it
 * twice throws IllegalStateException.
 */
package com.torlalio.android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlalio.android.R;

public class CoachAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CoachAdapter.ViewHolder target;

  @UiThread
  public CoachAdapter$ViewHolder_ViewBinding(CoachAdapter.ViewHolder target, View source) {
    this.target = target;

    target.dscimg = Utils.findRequiredViewAsType(source, R.id.dscimg, "field 'dscimg'", AppCompatImageView.class);
    target.dscname = Utils.findRequiredViewAsType(source, R.id.dscname, "field 'dscname'", AppCompatTextView.class);
    target.dscage = Utils.findRequiredViewAsType(source, R.id.dscage, "field 'dscage'", AppCompatTextView.class);
    target.student = Utils.findRequiredViewAsType(source, R.id.student, "field 'student'", AppCompatTextView.class);
    target.assess = Utils.findRequiredViewAsType(source, R.id.assess, "field 'assess'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoachAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields, so this binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dscimg = null;
    target.dscname = null;
    target.dscage = null;
    target.student = null;
    target.assess = null;
  }
}
