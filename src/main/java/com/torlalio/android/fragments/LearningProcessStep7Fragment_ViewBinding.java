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
 * Binds LearningProcessStep7Fragment to its layout. The constructor assigns mTvDay and routes
 * debounced clicks on chooseDay and submit to onClick, and unbind clears the field and both
 * listeners.
 */
public class LearningProcessStep7Fragment_ViewBinding implements Unbinder {
  private LearningProcessStep7Fragment target;

  /**
   * Kept only so that unbind can detach the click listeners.
   */
  private View chooseDayView;

  private View submitView;

  @UiThread
  public LearningProcessStep7Fragment_ViewBinding(final LearningProcessStep7Fragment target,
      View source) {
    this.target = target;

    View view;
    // Fails with an exception naming mTvDay if the layout lacks the id or it is not an
    // AppCompatTextView.
    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.day, "field 'mTvDay'", AppCompatTextView.class);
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
    LearningProcessStep7Fragment target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDay = null;

    chooseDayView.setOnClickListener(null);
    chooseDayView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
