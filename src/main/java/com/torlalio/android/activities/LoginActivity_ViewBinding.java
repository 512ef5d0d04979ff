/*
 * Butter Knife binding for LoginActivity. It looks up the required views and casts them into the
 * activity's fields, failing if one is missing or of the wrong type. It gives the four clickable
 * views debouncing listeners that forward to onClick, and keeps those views so unbind can detach
 * the listeners.
 */
package com.torlalio.android.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlalio.android.R;
import com.scwang.wave.MultiWaveHeader;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Clickable views are held here, apart from the activity's fields, because btnFindPassword and
   * btnRegister have no field and unbind must reach all four.
   */
  private View ivViewPasswordView;

  private View btnLoginView;

  private View btnFindPasswordView;

  private View btnRegisterView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'mEtPhone'", AppCompatEditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'mEtPassword'", AppCompatEditText.class);
    // findRequiredView and castView are used separately here, so the same view can be both stored
    // in a field and given a click listener.
    view = Utils.findRequiredView(source, R.id.ivViewPassword, "field 'mIvViewPassword' and method 'onClick'");
    target.mIvViewPassword = Utils.castView(view, R.id.ivViewPassword, "field 'mIvViewPassword'", AppCompatImageView.class);
    ivViewPasswordView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling onClick, so a double tap
    // on login does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = Utils.castView(view, R.id.btnLogin, "field 'mBtnLogin'", AppCompatButton.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mBottomWaveHeader = Utils.findRequiredViewAsType(source, R.id.bottomWaveHeader, "field 'mBottomWaveHeader'", MultiWaveHeader.class);
    target.mTopWaveHeader = Utils.findRequiredViewAsType(source, R.id.topWaveHeader, "field 'mTopWaveHeader'", MultiWaveHeader.class);
    // This view is bound only for its click, so no activity field is set.
    view = Utils.findRequiredView(source, R.id.btnFindPassword, "method 'onClick'");
    btnFindPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRegister, "method 'onClick'");
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtPassword = null;
    target.mIvViewPassword = null;
    target.mBtnLogin = null;
    target.mBottomWaveHeader = null;
    target.mTopWaveHeader = null;

    // Listeners are detached so the views no longer call back into an activity whose bindings have
    // been cleared.
    ivViewPasswordView.setOnClickListener(null);
    ivViewPasswordView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnFindPasswordView.setOnClickListener(null);
    btnFindPasswordView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
  }
}
