/*
 * Connects SettingsActivity's switch, password container, logout button and password link to the
 * activity, and later undoes that. The switch and container are only looked up and stored in
 * fields. The two clickable views send clicks to target.onClick through debouncing listeners and
 * are kept so unbind can detach them. unbind clears everything once, and a second call throws.
 */
package com.torlalio.android.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlalio.android.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  private View btnLogoutView;

  private View modifyPasswordView;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // The window's decor view is the search root, so the layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // Both lookups throw if the id is missing or has the wrong type, so the layout must contain a
    // SwitchCompat and a ViewGroup with these ids.
    target.mNotificationSwitch = Utils.findRequiredViewAsType(source, R.id.notificationSwitch, "field 'mNotificationSwitch'", SwitchCompat.class);
    target.mVgModifyPasswordContainer = Utils.findRequiredViewAsType(source, R.id.modifyPasswordContainer, "field 'mVgModifyPasswordContainer'", ViewGroup.class);
    // The logout and password views get no fields. They are held only so their listeners can be
    // removed in unbind.
    view = Utils.findRequiredView(source, R.id.btnLogout, "method 'onClick'");
    btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.modifyPassword, "method 'onClick'");
    modifyPasswordView = view;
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
    SettingsActivity target = this.target;
    // target is cleared first, so a repeated unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotificationSwitch = null;
    target.mVgModifyPasswordContainer = null;

    // Detaching each listener drops the anonymous listener that holds the activity.
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
    modifyPasswordView.setOnClickListener(null);
    modifyPasswordView = null;
  }
}
