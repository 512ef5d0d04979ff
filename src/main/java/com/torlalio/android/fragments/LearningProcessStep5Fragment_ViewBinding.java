/*
 * Wires LearningProcessStep5Fragment to its inflated layout. The constructor assigns the two text
 * views and routes clicks on chooseDay and submit through debounced listeners to onClick, and
 * unbind undoes all of it.
 */
package com.torlalio.android.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlalio.android.R;

public class LearningProcessStep5Fragment_ViewBinding implements Unbinder {
  private LearningProcessStep5Fragment target;

  /**
   * chooseDayView and submitView are kept only so that unbind can remove their listeners.
   */
  private View chooseDayView;

  private View submitView;

  @UiThread
  public LearningProcessStep5Fragment_ViewBinding(final LearningProcessStep5Fragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has another type, and the quoted text
    // names the field in that error.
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
    LearningProcessStep5Fragment target = this.target;
    // A second unbind fails here, because the first one clears target.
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
