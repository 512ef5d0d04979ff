/*
 * Binds the profile image view and the name, date and content text views of a
 * SchoolDiscussAdapter.ViewHolder to a row, and sets them back to null on unbind. The constructor
 * throws if any of the four ids is missing or holds another view type.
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

public class SchoolDiscussAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SchoolDiscussAdapter.ViewHolder target;

  @UiThread
  public SchoolDiscussAdapter$ViewHolder_ViewBinding(SchoolDiscussAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.profile = Utils.findRequiredViewAsType(source, R.id.profile, "field 'profile'", AppCompatImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", AppCompatTextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", AppCompatTextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolDiscussAdapter.ViewHolder target = this.target;
    // A second unbind throws, since the target was already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profile = null;
    target.name = null;
    target.date = null;
    target.content = null;
  }
}
