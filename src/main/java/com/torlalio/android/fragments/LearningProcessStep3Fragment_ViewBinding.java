/*
 * Binds LearningProcessStep3Fragment's day text view and wires the chooseDay and submit views to
 * its onClick through debouncing listeners. unbind clears the field and both listeners and throws
 * if run a second time.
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

public class LearningProcessStep3Fragment_ViewBinding implements Unbinder {
  private LearningProcessStep3Fragment target;

  private View chooseDayView;

  private View submitView;

  @UiThread
  public LearningProcessStep3Fragment_ViewBinding(LearningProcessStep3Fragment target,
      View source) {
    this.target = target;

    View view;
    // The required lookup fails when the id is missing or is not an AppCompatTextView.
    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.day, "field 'mTvDay'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.chooseDay, "method 'onClick'");
    chooseDayView = view;
    // The debouncing listener drops quick repeat clicks, so a fast double tap opens one picker.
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
    LearningProcessStep3Fragment target = this.target;
    // The target is nulled first, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDay = null;

    // The listeners are removed so the views stop referencing the fragment.
    chooseDayView.setOnClickListener(null);
    chooseDayView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
