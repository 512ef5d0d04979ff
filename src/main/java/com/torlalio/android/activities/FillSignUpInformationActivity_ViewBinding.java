/*
 * Binds FillSignUpInformationActivity's annotated fields to views in its layout and sends clicks
 * on five views to its onClick. The two region labels are each found once, cast into their field
 * and given a listener, so the field and the click source are the same view. The five clickable
 * views are kept so unbind can detach their listeners. unbind clears every bound field and
 * listener and may run only once.
 */
package com.torlalio.android.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlalio.android.R;

public class FillSignUpInformationActivity_ViewBinding implements Unbinder {
  private FillSignUpInformationActivity target;

  /**
   * Kept only so unbind can remove the click listener; the other view fields below serve the same
   * purpose.
   */
  private View provinceCity1View;

  private View provinceCity2View;

  private View userTypeContainerView;

  private View submitView;

  private View resetView;

  @UiThread
  public FillSignUpInformationActivity_ViewBinding(FillSignUpInformationActivity target) {
    // Binding against the decor view means every id is searched for across the activity's whole
    // window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FillSignUpInformationActivity_ViewBinding(final FillSignUpInformationActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class; the quoted
    // text names the field in the error.
    target.mTvSchoolClassName = Utils.findRequiredViewAsType(source, R.id.schoolClassName, "field 'mTvSchoolClassName'", AppCompatTextView.class);
    target.mTvSchoolClassType = Utils.findRequiredViewAsType(source, R.id.schoolClassType, "field 'mTvSchoolClassType'", AppCompatTextView.class);
    target.mUserTypeSpinner = Utils.findRequiredViewAsType(source, R.id.userTypeSpinner, "field 'mUserTypeSpinner'", AppCompatSpinner.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mEtName'", AppCompatEditText.class);
    target.mEtIdNo = Utils.findRequiredViewAsType(source, R.id.idNo, "field 'mEtIdNo'", AppCompatEditText.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mEtAddress'", AppCompatEditText.class);
    target.mTvSchoolClassTraineeNumber = Utils.findRequiredViewAsType(source, R.id.schoolClassTraineeNumber, "field 'mTvSchoolClassTraineeNumber'", AppCompatTextView.class);
    target.mTvSchoolClassNewPrice = Utils.findRequiredViewAsType(source, R.id.schoolClassNewPrice, "field 'mTvSchoolClassNewPrice'", AppCompatTextView.class);
    target.mTvSchoolClassOldPrice = Utils.findRequiredViewAsType(source, R.id.schoolClassOldPrice, "field 'mTvSchoolClassOldPrice'", AppCompatTextView.class);
    View view;
    // One lookup serves both the field and the click. castView throws if the view is not an
    // AppCompatTextView, and the message names both uses.
    view = Utils.findRequiredView(source, R.id.provinceCity1, "field 'mTvCensus' and method 'onClick'");
    target.mTvCensus = Utils.castView(view, R.id.provinceCity1, "field 'mTvCensus'", AppCompatTextView.class);
    provinceCity1View = view;
    // Butter Knife's DebouncingOnClickListener forwards a click only when no other debounced click
    // has just been handled, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.provinceCity2, "field 'mTvResidence' and method 'onClick'");
    target.mTvResidence = Utils.castView(view, R.id.provinceCity2, "field 'mTvResidence'", AppCompatTextView.class);
    provinceCity2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userTypeContainer, "method 'onClick'");
    userTypeContainerView = view;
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
    view = Utils.findRequiredView(source, R.id.reset, "method 'onClick'");
    resetView = view;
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
    FillSignUpInformationActivity target = this.target;
    // Because this.target is nulled before the fields are cleared, a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSchoolClassName = null;
    target.mTvSchoolClassType = null;
    target.mUserTypeSpinner = null;
    target.mEtName = null;
    target.mEtIdNo = null;
    target.mEtAddress = null;
    target.mTvSchoolClassTraineeNumber = null;
    target.mTvSchoolClassNewPrice = null;
    target.mTvSchoolClassOldPrice = null;
    // The region labels, which were bound through castView, are cleared along with the other
    // fields.
    target.mTvCensus = null;
    target.mTvResidence = null;

    // The anonymous listeners hold the activity, so removing them stops the views from keeping it
    // reachable after unbind.
    provinceCity1View.setOnClickListener(null);
    provinceCity1View = null;
    provinceCity2View.setOnClickListener(null);
    provinceCity2View = null;
    userTypeContainerView.setOnClickListener(null);
    userTypeContainerView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    resetView.setOnClickListener(null);
    resetView = null;
  }
}
