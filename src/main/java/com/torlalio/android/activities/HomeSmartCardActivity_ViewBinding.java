/*
 * Binds the grid view of HomeSmartCardActivity into its field and clears it on unbind.
 */
package com.torlalio.android.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlalio.android.R;

public class HomeSmartCardActivity_ViewBinding implements Unbinder {
  private HomeSmartCardActivity target;

  @UiThread
  public HomeSmartCardActivity_ViewBinding(HomeSmartCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeSmartCardActivity_ViewBinding(HomeSmartCardActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not a GridView.
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'mGridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSmartCardActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridView = null;
  }
}
