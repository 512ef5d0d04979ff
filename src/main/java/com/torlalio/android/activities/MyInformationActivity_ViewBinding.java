/*
 * Binds MyInformationActivity's annotated view fields and its click handler to views in the
 * inflated layout, and undoes this on unbind. The constructor finds each id under the given root,
 * assigns the three view fields, and routes clicks on the avatar and nickname containers to
 * target.onClick. unbind clears those fields and listeners and may run only once.
 */
package com.torlalio.android.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlalio.android.R;

public class MyInformationActivity_ViewBinding implements Unbinder {
  private MyInformationActivity target;

  private View avatarContainerView;

  private View nicknameContainerView;

  @UiThread
  public MyInformationActivity_ViewBinding(MyInformationActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInformationActivity_ViewBinding(final MyInformationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the
    // description string names the field in that error.
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'mTvNickName'", AppCompatTextView.class);
    target.mTvTelephone = Utils.findRequiredViewAsType(source, R.id.telephone, "field 'mTvTelephone'", AppCompatTextView.class);
    target.mIvProfile = Utils.findRequiredViewAsType(source, R.id.profile, "field 'mIvProfile'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.avatarContainer, "method 'onClick'");
    avatarContainerView = view;
    // The debouncing listener drops rapid repeated clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nicknameContainer, "method 'onClick'");
    nicknameContainerView = view;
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
    MyInformationActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNickName = null;
    target.mTvTelephone = null;
    target.mIvProfile = null;

    // Removes the listeners so the views no longer hold the anonymous classes that point to the
    // activity.
    avatarContainerView.setOnClickListener(null);
    avatarContainerView = null;
    nicknameContainerView.setOnClickListener(null);
    nicknameContainerView = null;
  }
}
