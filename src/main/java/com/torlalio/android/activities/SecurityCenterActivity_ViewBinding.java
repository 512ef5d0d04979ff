/*
 * Connects SecurityCenterActivity's views and clicks to the activity and later undoes that. The
 * constructor looks up each required id under source, stores the two containers in the activity's
 * fields, and sends clicks from all three ids to target.onClick through DebouncingOnClickListener.
 * The clicked views are kept in fields so unbind can detach their listeners. Unbinding works once,
 * and a second call throws.
 */
package com.torlalio.android.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlalio.android.R;

public class SecurityCenterActivity_ViewBinding implements Unbinder {
  private SecurityCenterActivity target;

  private View setPayPasswordView;

  private View modifyPayPasswordView;

  private View findPayPasswordView;

  @UiThread
  public SecurityCenterActivity_ViewBinding(SecurityCenterActivity target) {
    // Uses the activity window's decor view as the search root, so the layout must already be in
    // the window when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecurityCenterActivity_ViewBinding(final SecurityCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the description string names the field
    // and method in that error. castView then checks that the view is a ViewGroup.
    view = Utils.findRequiredView(source, R.id.setPayPassword, "field 'mVgSetPayPasswordContainer' and method 'onClick'");
    target.mVgSetPayPasswordContainer = Utils.castView(view, R.id.setPayPassword, "field 'mVgSetPayPasswordContainer'", ViewGroup.class);
    setPayPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.modifyPayPassword, "field 'mVgModifyPayPassword' and method 'onClick'");
    target.mVgModifyPayPassword = Utils.castView(view, R.id.modifyPayPassword, "field 'mVgModifyPayPassword'", ViewGroup.class);
    modifyPayPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // This id has no field, only a click route into onClick.
    view = Utils.findRequiredView(source, R.id.findPayPassword, "method 'onClick'");
    findPayPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    SecurityCenterActivity target = this.target;
    // target is cleared first, so a repeated unbind fails here instead of running the cleanup
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVgSetPayPasswordContainer = null;
    target.mVgModifyPayPassword = null;

    // Removing each listener drops the anonymous listener, which holds a reference to the
    // activity.
    setPayPasswordView.setOnClickListener(null);
    setPayPasswordView = null;
    modifyPayPasswordView.setOnClickListener(null);
    modifyPayPasswordView = null;
    findPayPasswordView.setOnClickListener(null);
    findPayPasswordView = null;
  }
}
