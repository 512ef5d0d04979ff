/*
 * Connects LearningProcessStep2Fragment to its inflated layout. The constructor looks up the three
 * image views and the third root container and writes them into the fragment's fields. It then
 * attaches click listeners that forward to the fragment's onClick on the three image containers
 * and the submit button. Those four views are kept in fields so unbind can detach their listeners
 * and drop every reference, and unbind may run only once.
 */
package com.torlalio.android.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlalio.android.R;

public class LearningProcessStep2Fragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then serves as the marker that bindings were cleared.
   */
  private LearningProcessStep2Fragment target;

  private View imageViewContainer3View;

  private View imageViewContainer2View;

  private View submitView;

  private View imageViewContainer1View;

  @UiThread
  public LearningProcessStep2Fragment_ViewBinding(LearningProcessStep2Fragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails when the id is missing or of another type; the description string names
    // the field in that error.
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", AppCompatImageView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", AppCompatImageView.class);
    target.imageView3 = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'imageView3'", AppCompatImageView.class);
    target.mVgRootContainer3 = Utils.findRequiredViewAsType(source, R.id.imageViewRootContainer3, "field 'mVgRootContainer3'", ViewGroup.class);
    // The view is kept in a field so unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.imageViewContainer1, "method 'onClick'");
    imageViewContainer1View = view;
    // The debouncing listener drops quick repeat clicks before handing the click to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewContainer2, "method 'onClick'");
    imageViewContainer2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewContainer3, "method 'onClick'");
    imageViewContainer3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Submit shares the fragment's single onClick, which tells the views apart by id.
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
    LearningProcessStep2Fragment target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView1 = null;
    target.imageView2 = null;
    target.imageView3 = null;
    target.mVgRootContainer3 = null;

    // The listeners are removed so these views no longer reference the fragment once it lets go of
    // them.
    imageViewContainer1View.setOnClickListener(null);
    imageViewContainer1View = null;
    imageViewContainer2View.setOnClickListener(null);
    imageViewContainer2View = null;
    imageViewContainer3View.setOnClickListener(null);
    imageViewContainer3View = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
