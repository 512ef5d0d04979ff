/*
 * Attaches the itemsTagFlowLayout view of a row to its holder and detaches it on unbind. The
 * lookup throws when the layout has no TagFlowLayout with that id. A second unbind throws because
 * target is already null.
 */
package com.torlalio.android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlalio.android.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class CoachDetailsAdapter2$ViewHolder_ViewBinding implements Unbinder {
  private CoachDetailsAdapter2.ViewHolder target;

  @UiThread
  public CoachDetailsAdapter2$ViewHolder_ViewBinding(CoachDetailsAdapter2.ViewHolder target, View source) {
    this.target = target;

    target.itemsTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.itemsTagFlowLayout, "field 'itemsTagFlowLayout'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoachDetailsAdapter2.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemsTagFlowLayout = null;
  }
}
