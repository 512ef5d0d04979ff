/*
 * Extends the base tab binding with the search box field: the base class binds its own views
 * first, then this class adds mEtSearchContent.
 */
package com.torlalio.android.activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.internal.Utils;

import com.torlalio.android.R;
import com.torlalio.android.base.BaseTabViewPagerActivity_ViewBinding;

public class SchoolListActivity_ViewBinding extends BaseTabViewPagerActivity_ViewBinding {
  private SchoolListActivity target;

  @UiThread
  public SchoolListActivity_ViewBinding(SchoolListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolListActivity_ViewBinding(SchoolListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mEtSearchContent = Utils.findRequiredViewAsType(source, R.id.searchContent, "field 'mEtSearchContent'", AppCompatEditText.class);
  }

  /**
   * Clears its own field and target before delegating to the base unbind, so the base bindings are
   * released last.
   */
  @Override
  public void unbind() {
    SchoolListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearchContent = null;

    super.unbind();
  }
}
