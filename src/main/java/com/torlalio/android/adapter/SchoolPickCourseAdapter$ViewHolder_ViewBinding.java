/*
 * Looks up the label text view and the check-mark image of a course row in the given source view
 * and writes them into the holder's fields. unbind clears those fields again and works only once,
 * because a second call finds the target already null and throws IllegalStateException.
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

public class SchoolPickCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SchoolPickCourseAdapter.ViewHolder target;

  @UiThread
  public SchoolPickCourseAdapter$ViewHolder_ViewBinding(SchoolPickCourseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field description is what appears in the error raised when the required view is
    // missing or has another type.
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", AppCompatTextView.class);
    target.courseOK = Utils.findRequiredViewAsType(source, R.id.courseOK, "field 'courseOK'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolPickCourseAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label = null;
    target.courseOK = null;
  }
}
