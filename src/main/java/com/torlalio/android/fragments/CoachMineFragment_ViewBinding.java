/*
 * Connects CoachMineFragment to its inflated layout. It assigns the nickname label and the avatar
 * view into the fragment's fields. It sends clicks on the settings item, the information item and
 * the user info container to the fragment's onClick, which tells them apart by view id. The three
 * clicked views are kept so unbind can detach their listeners later. unbind clears the target
 * first, so a second call throws.
 */
package com.torlalio.android.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlalio.android.R;

public class CoachMineFragment_ViewBinding implements Unbinder {
  private CoachMineFragment target;

  private View menuSettingsView;

  private View menuMyInformationView;

  private View userInfoContainerView;

  @UiThread
  public CoachMineFragment_ViewBinding(final CoachMineFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // field name goes into the message.
    target.mTvUserNickname = Utils.findRequiredViewAsType(source, R.id.userNickname, "field 'mTvUserNickname'", AppCompatTextView.class);
    target.mIvProfile = Utils.findRequiredViewAsType(source, R.id.profile, "field 'mIvProfile'", AppCompatImageView.class);
    menuSettingsView = Utils.findRequiredView(source, R.id.menu_settings, "method 'onClick'");
    // Each listener is debounced, so a rapid second tap on any bound view is dropped.
    menuSettingsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    menuMyInformationView = Utils.findRequiredView(source, R.id.menu_my_information, "method 'onClick'");
    menuMyInformationView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    userInfoContainerView = Utils.findRequiredView(source, R.id.userInfoContainer, "method 'onClick'");
    userInfoContainerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CoachMineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvUserNickname = null;
    target.mIvProfile = null;

    // Detaching the listeners stops them from calling into a fragment whose fields have just been
    // set to null.
    menuSettingsView.setOnClickListener(null);
    menuSettingsView = null;
    menuMyInformationView.setOnClickListener(null);
    menuMyInformationView = null;
    userInfoContainerView.setOnClickListener(null);
    userInfoContainerView = null;
  }
}
