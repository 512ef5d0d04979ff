/*
 * Binds the student fragment's tab strip and pager fields from a given root view and nulls them on
 * unbind. It does not extend the base tab-pager binding; it sets the same two fields itself.
 */
package com.torlalio.android.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlalio.android.R;

/**
 * Binds mTabLayout to R.id.tabLayout and mViewPager to R.id.viewPager, both required.
 */
public class MyStudentFragment_ViewBinding implements Unbinder {
  private MyStudentFragment target;

  @UiThread
  public MyStudentFragment_ViewBinding(MyStudentFragment target, View source) {
    this.target = target;

    // Both lookups are required, so a view missing from source fails here rather than leaving a
    // null field.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyStudentFragment target = this.target;
    // A second call throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
