/*
 * Butter Knife binding for LearningProcessActivity. The constructor finds learningProcessView in
 * the decor view, or in the given source, and assigns it to the activity's field; it fails if the
 * view is missing or of the wrong type. unbind nulls the field and throws if it is called a second
 * time.
 */
package com.torlalio.android.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlalio.android.R;
import com.torlalio.android.views.LearningProcessView;

public class LearningProcessActivity_ViewBinding implements Unbinder {
  private LearningProcessActivity target;

  @UiThread
  public LearningProcessActivity_ViewBinding(LearningProcessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LearningProcessActivity_ViewBinding(LearningProcessActivity target, View source) {
    this.target = target;

    target.mLearningProcessView = Utils.findRequiredViewAsType(source, R.id.learningProcessView, "field 'mLearningProcessView'", LearningProcessView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearningProcessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLearningProcessView = null;
  }
}
