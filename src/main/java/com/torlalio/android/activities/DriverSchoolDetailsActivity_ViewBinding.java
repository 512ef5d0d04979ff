/*
 * Binds the views of a DriverSchoolDetailsActivity layout to the activity's fields and sends
 * clicks on three of them to the activity's onClick. The constructor looks up each view by id
 * under a source view, which is the window's decor view unless one is passed in. It keeps the
 * three clickable views so that unbind can later detach their listeners. unbind may run only once:
 * it clears the target's view fields and the listeners, and a second call throws.
 */
package com.torlalio.android.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.torlalio.android.R;
import com.torlalio.android.views.FixedHeightListView;
import com.youth.banner.Banner;

public class DriverSchoolDetailsActivity_ViewBinding implements Unbinder {
  private DriverSchoolDetailsActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the two view fields below serve the
   * same purpose.
   */
  private View btnCommentView;

  private View moreCommentsView;

  private View telephoneView;

  @UiThread
  public DriverSchoolDetailsActivity_ViewBinding(DriverSchoolDetailsActivity target) {
    // Binding against the decor view means every id is searched for across the activity's whole
    // window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverSchoolDetailsActivity_ViewBinding(final DriverSchoolDetailsActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // quoted text names the field in that error message.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mTvSchoolName = Utils.findRequiredViewAsType(source, R.id.dsName, "field 'mTvSchoolName'", AppCompatTextView.class);
    target.mTvSchoolAddress = Utils.findRequiredViewAsType(source, R.id.dsAddress, "field 'mTvSchoolAddress'", AppCompatTextView.class);
    target.mTvDetails = Utils.findRequiredViewAsType(source, R.id.details, "field 'mTvDetails'", ExpandableTextView.class);
    target.mSchoolClassListView = Utils.findRequiredViewAsType(source, R.id.schoolClassListView, "field 'mSchoolClassListView'", FixedHeightListView.class);
    target.mDiscussListView = Utils.findRequiredViewAsType(source, R.id.discussListView, "field 'mDiscussListView'", FixedHeightListView.class);
    target.mTvSchoolClassNumber = Utils.findRequiredViewAsType(source, R.id.schoolClassNumber, "field 'mTvSchoolClassNumber'", AppCompatTextView.class);
    target.mTvDiscussNumber = Utils.findRequiredViewAsType(source, R.id.discussNumber, "field 'mTvDiscussNumber'", AppCompatTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnComment, "method 'onClick'");
    btnCommentView = view;
    // Butter Knife's DebouncingOnClickListener forwards a click only when no other debounced click
    // has just been handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.moreComments, "method 'onClick'");
    moreCommentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.telephone, "method 'onClick'");
    telephoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverSchoolDetailsActivity target = this.target;
    // Because this.target is nulled before the fields are cleared, a repeated unbind fails here
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.mBanner = null;
    target.mTvSchoolName = null;
    target.mTvSchoolAddress = null;
    target.mTvDetails = null;
    target.mSchoolClassListView = null;
    target.mDiscussListView = null;
    target.mTvSchoolClassNumber = null;
    target.mTvDiscussNumber = null;

    // The anonymous listeners hold the activity, so removing them stops the views from keeping it
    // reachable after unbind.
    btnCommentView.setOnClickListener(null);
    btnCommentView = null;
    moreCommentsView.setOnClickListener(null);
    moreCommentsView = null;
    telephoneView.setOnClickListener(null);
    telephoneView = null;
  }
}
