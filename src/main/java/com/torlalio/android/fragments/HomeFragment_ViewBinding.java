/*
 * Binds the home fragment's views into its fields and routes taps on the login link, the avatar
 * and the more-schools view to HomeFragment.onClick. unbind undoes this and can run only once.
 */
package com.torlalio.android.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlalio.android.R;
import com.torlalio.android.views.FixedHeightListView;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept only so that unbind can remove the click listeners.
   */
  private View menuLoginView;
  private View avatarView;
  private View moreDriverSchoolView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is missing from the layout; the quoted text names the
    // field or method in the error.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mMenuGridView = Utils.findRequiredViewAsType(source, R.id.menuGridView, "field 'mMenuGridView'", GridView.class);
    target.mDriverSchoolList = Utils.findRequiredViewAsType(source, R.id.driverSchoolList, "field 'mDriverSchoolList'", FixedHeightListView.class);
    view = Utils.findRequiredView(source, R.id.menuLogin, "field 'mTvMenuLogin' and method 'onClick'");
    target.mTvMenuLogin = Utils.castView(view, R.id.menuLogin, "field 'mTvMenuLogin'", AppCompatTextView.class);
    menuLoginView = view;
    // The debouncing listener drops extra clicks that arrive in quick succession, so one tap does
    // not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.avatar, "field 'mIvAvatar' and method 'onClick'");
    target.mIvAvatar = Utils.castView(view, R.id.avatar, "field 'mIvAvatar'", AppCompatImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mCitySpinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'mCitySpinner'", AppCompatSpinner.class);
    // This view is bound only for its click, so no field receives it.
    view = Utils.findRequiredView(source, R.id.moreDriverSchool, "method 'onClick'");
    moreDriverSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws, because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.mMenuGridView = null;
    target.mDriverSchoolList = null;
    target.mTvMenuLogin = null;
    target.mIvAvatar = null;
    target.mCitySpinner = null;

    // Listeners are removed so the views no longer hold the fragment through the anonymous
    // listeners.
    menuLoginView.setOnClickListener(null);
    menuLoginView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    moreDriverSchoolView.setOnClickListener(null);
    moreDriverSchoolView = null;
  }
}
