/*
 * Butter Knife binding for TimingSparringPartnerActivity. The constructors find the segmented
 * group and its two buttons by id under a root view and assign them to the activity's fields, and
 * unbind sets those fields back to null. findRequiredViewAsType throws if a view is missing or has
 * another type.
 */
package com.torlalio.android.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlalio.android.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class TimingSparringPartnerActivity_ViewBinding implements Unbinder {
  private TimingSparringPartnerActivity target;

  @UiThread
  public TimingSparringPartnerActivity_ViewBinding(TimingSparringPartnerActivity target) {
    // With no root given, lookups start from the window's decor view, so the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimingSparringPartnerActivity_ViewBinding(TimingSparringPartnerActivity target,
      View source) {
    this.target = target;

    target.mSegmentedGroup = Utils.findRequiredViewAsType(source, R.id.segmentedGroup, "field 'mSegmentedGroup'", SegmentedGroup.class);
    target.mRadioButtonLeft = Utils.findRequiredViewAsType(source, R.id.radioButtonLeft, "field 'mRadioButtonLeft'", RadioButton.class);
    target.mRadioButtonRight = Utils.findRequiredViewAsType(source, R.id.radioButtonRight, "field 'mRadioButtonRight'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimingSparringPartnerActivity target = this.target;
    // target is cleared below, so a second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSegmentedGroup = null;
    target.mRadioButtonLeft = null;
    target.mRadioButtonRight = null;
  }
}
