/*
 * Fills the activity's mListView from the recyclerView view found under a given root, and clears
 * it again on unbind.
 */
package com.torlalio.android.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlalio.android.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class BasePullRefreshRecyclerViewActivity_ViewBinding implements Unbinder {
  private BasePullRefreshRecyclerViewActivity target;

  @UiThread
  public BasePullRefreshRecyclerViewActivity_ViewBinding(BasePullRefreshRecyclerViewActivity target) {
    // Uses the window's decor view as the root, so the whole content view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BasePullRefreshRecyclerViewActivity_ViewBinding(BasePullRefreshRecyclerViewActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or has another type.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mListView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasePullRefreshRecyclerViewActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
