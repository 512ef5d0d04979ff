package com.torlalio.android.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlalio.android.R;

/**
 * Binds LearningProcessStep6Fragment to its layout. The constructor fills mTvDay and mTvNoteTips
 * and sends clicks on chooseDay and submit through debounced listeners to onClick, and unbind
 * reverses each step.
 */
public class LearningProcessStep6Fragment_ViewBinding implements Unbinder {
  private LearningProcessStep6Fragment target;

  /**
   * These two views are held only so that unbind can detach their click listeners.
   */
  private View chooseDayView;

  private View submitView;

  @UiThread
  public LearningProcessStep6Fragment_ViewBinding(final LearningProcessStep6Fragment target,
      View source) {
    this.target = target;

    View view;
    // Throws when the id is absent or the view has the wrong type, and the string names the field
    // in the error.
    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.day, "field 'mTvDay'", AppCompatTextView.class);
    target.mTvNoteTips = Utils.findRequiredViewAsType(source, R.id.noteTips, "field 'mTvNoteTips'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.chooseDay, "method 'onClick'");
    chooseDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    submitView = view;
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
    LearningProcessStep6Fragment target = this.target;
    // target is nulled on the first unbind, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDay = null;
    target.mTvNoteTips = null;

    chooseDayView.setOnClickListener(null);
    chooseDayView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
