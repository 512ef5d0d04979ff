/*
 * Binds CoachDetailsActivity's views and click handlers in the ButterKnife manner. The constructor
 * looks up ten views by id under a root view, stores them in the activity's fields, and wires
 * three clickable views to the activity's single onClick(View). Each clickable view is also kept
 * in a field of this binder so that unbind can detach its listener later. unbind may run once, and
 * it sets the activity's view fields back to null.
 */
package com.torlalio.android.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.torlalio.android.R;
import com.torlalio.android.views.FixedHeightListView;

public class CoachDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a second call.
   */
  private CoachDetailsActivity target;

  /**
   * Kept only so that unbind can remove the listener set on this view.
   */
  private View viewMoreDiscuss;

  private View viewMoreCourse;

  private View viewComment;

  @UiThread
  public CoachDetailsActivity_ViewBinding(CoachDetailsActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoachDetailsActivity_ViewBinding(final CoachDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, if the id is absent or the view is not
    // of the given class, so a layout mismatch fails here rather than as a later null field.
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.dscimg, "field 'mIvImage'", AppCompatImageView.class);
    target.mTvDscname = Utils.findRequiredViewAsType(source, R.id.dscname, "field 'mTvDscname'", AppCompatTextView.class);
    target.mTvDscage = Utils.findRequiredViewAsType(source, R.id.dscage, "field 'mTvDscage'", AppCompatTextView.class);
    target.mTvDsitem = Utils.findRequiredViewAsType(source, R.id.dsitem, "field 'mTvDsitem'", AppCompatTextView.class);
    target.mTvStudent = Utils.findRequiredViewAsType(source, R.id.student, "field 'mTvStudent'", AppCompatTextView.class);
    target.mTvAssess = Utils.findRequiredViewAsType(source, R.id.assess, "field 'mTvAssess'", AppCompatTextView.class);
    target.mTvDetails = Utils.findRequiredViewAsType(source, R.id.details, "field 'mTvDetails'", ExpandableTextView.class);
    target.mTvDltype = Utils.findRequiredViewAsType(source, R.id.dltype, "field 'mTvDltype'", AppCompatTextView.class);
    target.mTvDiscussNum = Utils.findRequiredViewAsType(source, R.id.discussNum, "field 'mTvDiscussNum'", AppCompatTextView.class);
    target.mDiscussListView = Utils.findRequiredViewAsType(source, R.id.discussListView, "field 'mDiscussListView'", FixedHeightListView.class);
    view = Utils.findRequiredView(source, R.id.moreDiscuss, "method 'onClick'");
    viewMoreDiscuss = view;
    // ButterKnife's debouncing listener drops rapid repeated clicks and forwards the rest to the
    // activity's shared onClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same wiring as above; all three clickable views share one onClick, so that method has to
    // distinguish them by the view it receives.
    view = Utils.findRequiredView(source, R.id.more_course, "method 'onClick'");
    viewMoreCourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment, "method 'onClick'");
    viewComment = view;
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
    CoachDetailsActivity target = this.target;
    // A second unbind fails here instead of reaching setOnClickListener on fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that the check above catches any later call.
    this.target = null;

    target.mIvImage = null;
    target.mTvDscname = null;
    target.mTvDscage = null;
    target.mTvDsitem = null;
    target.mTvStudent = null;
    target.mTvAssess = null;
    target.mTvDetails = null;
    target.mTvDltype = null;
    target.mTvDiscussNum = null;
    target.mDiscussListView = null;

    // Listeners are removed so that the views stop holding anonymous listeners that reference the
    // activity.
    viewMoreDiscuss.setOnClickListener(null);
    viewMoreDiscuss = null;
    viewMoreCourse.setOnClickListener(null);
    viewMoreCourse = null;
    viewComment.setOnClickListener(null);
    viewComment = null;
  }
}
