/*
 * Binds SmartStudyDriverCarActivity's banner, two list views and two count labels to views found
 * by id under a root view, and sends clicks on the moreCoach view to the activity's onClick. Each
 * lookup is required, so a layout lacking any of these ids fails at bind time. unbind clears the
 * fields and the listener, and it may run only once.
 */
package com.torlalio.android.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlalio.android.R;
import com.torlalio.android.views.FixedHeightListView;
import com.youth.banner.Banner;

public class SmartStudyDriverCarActivity_ViewBinding implements Unbinder {
  private SmartStudyDriverCarActivity target;

  private View moreCoachView;

  @UiThread
  public SmartStudyDriverCarActivity_ViewBinding(SmartStudyDriverCarActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartStudyDriverCarActivity_ViewBinding(final SmartStudyDriverCarActivity target,
      View source) {
    this.target = target;

    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mSchoolClassListView = Utils.findRequiredViewAsType(source, R.id.schoolClassListView, "field 'mSchoolClassListView'", FixedHeightListView.class);
    target.mTvDscNum = Utils.findRequiredViewAsType(source, R.id.dscNum, "field 'mTvDscNum'", AppCompatTextView.class);
    target.mCoachListView = Utils.findRequiredViewAsType(source, R.id.coachListView, "field 'mCoachListView'", FixedHeightListView.class);
    target.mTvCoachNum = Utils.findRequiredViewAsType(source, R.id.coachNum, "field 'mTvCoachNum'", AppCompatTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.moreCoach, "method 'onClick'");
    moreCoachView = view;
    // The debouncing listener drops clicks that follow another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartStudyDriverCarActivity target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.mSchoolClassListView = null;
    target.mTvDscNum = null;
    target.mCoachListView = null;
    target.mTvCoachNum = null;

    // The listener is removed because it holds a reference to target.
    moreCoachView.setOnClickListener(null);
    moreCoachView = null;
  }
}
