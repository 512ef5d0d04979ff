/*
 * Binds and clears the mListView field of BasePullRefreshRecyclerViewFragment. The constructor
 * looks up the required EasyRecyclerView by id in the given root view; unbind nulls both the field
 * and the held target.
 */
package com.torlalio.android.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlalio.android.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class BasePullRefreshRecyclerViewFragment_ViewBinding implements Unbinder {
  private BasePullRefreshRecyclerViewFragment target;

  @UiThread
  public BasePullRefreshRecyclerViewFragment_ViewBinding(BasePullRefreshRecyclerViewFragment target,
      View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mListView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasePullRefreshRecyclerViewFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
