/*
 * Connects SmartTimeActivity to its layout: the constructor looks up each view by id, stores it in
 * the matching activity field and routes submit-button clicks to onClick, and unbind undoes all of
 * it. The single-argument constructor binds against the window's decor view, so the layout must
 * already be set when it runs.
 */
package com.torlalio.android.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlalio.android.R;
import com.torlalio.android.views.FixedHeightGridView;

public class SmartTimeActivity_ViewBinding implements Unbinder {
  private SmartTimeActivity target;

  /**
   * Kept only so that unbind can detach the click listener.
   */
  private View btnSubmitView;

  @UiThread
  public SmartTimeActivity_ViewBinding(SmartTimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartTimeActivity_ViewBinding(final SmartTimeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a wrong view type throws, and the string names the
    // field in that error.
    target.mTvDsItem = Utils.findRequiredViewAsType(source, R.id.dsitem, "field 'mTvDsItem'", AppCompatTextView.class);
    target.mTvDlType = Utils.findRequiredViewAsType(source, R.id.dltype, "field 'mTvDlType'", AppCompatTextView.class);
    target.mTvDscName = Utils.findRequiredViewAsType(source, R.id.dscname, "field 'mTvDscName'", AppCompatTextView.class);
    target.mIvDscImg = Utils.findRequiredViewAsType(source, R.id.dscimg, "field 'mIvDscImg'", AppCompatImageView.class);
    target.mSchoolPickDateGridView = Utils.findRequiredViewAsType(source, R.id.schoolPickDateGridView, "field 'mSchoolPickDateGridView'", GridView.class);
    target.mSchoolPickCourseGridView = Utils.findRequiredViewAsType(source, R.id.schoolPickCourseGridView, "field 'mSchoolPickCourseGridView'", FixedHeightGridView.class);
    target.mTvTotalMinutes = Utils.findRequiredViewAsType(source, R.id.totalMinutes, "field 'mTvTotalMinutes'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onClick'");
    btnSubmitView = view;
    // The debouncing listener suppresses clicks that arrive in quick succession before forwarding
    // them to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartTimeActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDsItem = null;
    target.mTvDlType = null;
    target.mTvDscName = null;
    target.mIvDscImg = null;
    target.mSchoolPickDateGridView = null;
    target.mSchoolPickCourseGridView = null;
    target.mTvTotalMinutes = null;

    // The listener is removed before the reference is dropped, so the button no longer calls into
    // the activity.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
