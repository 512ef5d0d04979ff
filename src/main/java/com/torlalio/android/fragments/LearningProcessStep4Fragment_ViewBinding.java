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
 * Binds the day text view and sends chooseDay and submit clicks to onClick through debouncing
 * listeners. A missing id in the step 4 layout makes binding throw.
 */
public class LearningProcessStep4Fragment_ViewBinding implements Unbinder {
  private LearningProcessStep4Fragment target;

  private View view2131296360;

  private View view2131296945;

  @UiThread
  public LearningProcessStep4Fragment_ViewBinding(LearningProcessStep4Fragment target,
      View source) {
    this.target = target;

    View view;
    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.day, "field 'mTvDay'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.chooseDay, "method 'onClick'");
    view2131296360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    view2131296945 = view;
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
    LearningProcessStep4Fragment target = this.target;
    // A second unbind throws, and the target is cleared before the views are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDay = null;

    view2131296360.setOnClickListener(null);
    view2131296360 = null;
    view2131296945.setOnClickListener(null);
    view2131296945 = null;
  }
}
