/*
 * Binds SmartTimeOrderActivity's annotated fields and click handler. The constructor looks up each
 * required view by id, stores it in the matching activity field, and attaches debounced click
 * listeners that forward to onClick for the three clickable views. unbind reverses all of this: it
 * nulls the fields and detaches the listeners, and may run only once.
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

import com.torlalio.android.R;
import com.torlalio.android.views.FixedHeightListView;
import com.torlalio.android.views.MyRadioGroup;

public class SmartTimeOrderActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the bindings as already released.
   */
  private SmartTimeOrderActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View viewMyCourseList;

  private View viewBtnSubmit;

  private View viewOrderNotesContainer;

  @UiThread
  public SmartTimeOrderActivity_ViewBinding(SmartTimeOrderActivity target) {
    // The window's decor view is the search root, so ids are found anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartTimeOrderActivity_ViewBinding(final SmartTimeOrderActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife throws if the id is missing or the view has another type; the description
    // string names the field in that error.
    target.mTvFee = Utils.findRequiredViewAsType(source, R.id.sfee, "field 'mTvFee'", AppCompatTextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.dscname, "field 'mTvName'", AppCompatTextView.class);
    target.mTvAge = Utils.findRequiredViewAsType(source, R.id.dscage, "field 'mTvAge'", AppCompatTextView.class);
    target.mTvItem = Utils.findRequiredViewAsType(source, R.id.dsitem, "field 'mTvItem'", AppCompatTextView.class);
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.dscimg, "field 'mIvImg'", AppCompatImageView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.dltype, "field 'mTvType'", AppCompatTextView.class);
    target.mOrderDetailListView = Utils.findRequiredViewAsType(source, R.id.orderDetail, "field 'mOrderDetailListView'", FixedHeightListView.class);
    target.mMyRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mMyRadioGroup'", MyRadioGroup.class);
    target.mTvNoteTips = Utils.findRequiredViewAsType(source, R.id.noteTips, "field 'mTvNoteTips'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.myCourseList, "method 'onClick'");
    viewMyCourseList = view;
    // Butter Knife's debouncing listener ignores a second click that lands before the next frame.
    // That keeps a quick double tap on submit from running handleSubmit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onClick'");
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderNotesContainer, "method 'onClick'");
    viewOrderNotesContainer = view;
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
    SmartTimeOrderActivity target = this.target;
    // A second call fails here instead of touching cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFee = null;
    target.mTvName = null;
    target.mTvAge = null;
    target.mTvItem = null;
    target.mIvImg = null;
    target.mTvType = null;
    target.mOrderDetailListView = null;
    target.mMyRadioGroup = null;
    target.mTvNoteTips = null;

    // Detaching the listeners stops the views from keeping the activity reachable through target.
    viewMyCourseList.setOnClickListener(null);
    viewMyCourseList = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewOrderNotesContainer.setOnClickListener(null);
    viewOrderNotesContainer = null;
  }
}
