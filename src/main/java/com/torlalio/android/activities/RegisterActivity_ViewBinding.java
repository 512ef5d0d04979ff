/*
 * Wires RegisterActivity's annotated fields and click handling to the views of its layout, and
 * later undoes that wiring. The constructor looks up each required view by id under a root view,
 * assigns it to the matching field, and attaches a debouncing click listener that forwards to
 * target.onClick for the send-code label, register button and agreement link. Those three views
 * are kept in fields so unbind can detach their listeners; unbind also nulls every bound field and
 * may be called only once.
 */
package com.torlalio.android.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlalio.android.R;
import com.scwang.wave.MultiWaveHeader;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View viewSendVerifyCode;

  private View viewBtnRegister;

  private View viewServiceAgreement;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the activity's
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the description string in its message when the id is
    // missing or the view has the wrong type, so a layout change fails at bind time rather than as
    // a later null.
    target.mBottomWaveHeader = Utils.findRequiredViewAsType(source, R.id.bottomWaveHeader, "field 'mBottomWaveHeader'", MultiWaveHeader.class);
    target.mTopWaveHeader = Utils.findRequiredViewAsType(source, R.id.topWaveHeader, "field 'mTopWaveHeader'", MultiWaveHeader.class);
    target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field 'mEtPhoneNumber'", AppCompatEditText.class);
    target.mEtVerifyCode = Utils.findRequiredViewAsType(source, R.id.verifyCode, "field 'mEtVerifyCode'", AppCompatEditText.class);
    target.mEtNickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'mEtNickName'", AppCompatEditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mEtPassword'", AppCompatEditText.class);
    target.mEtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.confirmPassword, "field 'mEtConfirmPassword'", AppCompatEditText.class);
    // The send-code view is looked up once and serves both as the mTvSendVerifyCode field, after a
    // checked cast, and as a click source.
    view = Utils.findRequiredView(source, R.id.sendVerifyCode, "field 'mTvSendVerifyCode' and method 'onClick'");
    target.mTvSendVerifyCode = Utils.castView(view, R.id.sendVerifyCode, "field 'mTvSendVerifyCode'", AppCompatTextView.class);
    viewSendVerifyCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mAgreementCheckbox = Utils.findRequiredViewAsType(source, R.id.agreementCheckbox, "field 'mAgreementCheckbox'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.btnRegister, "method 'onClick'");
    viewBtnRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.serviceAgreement, "method 'onClick'");
    viewServiceAgreement = view;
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
    RegisterActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomWaveHeader = null;
    target.mTopWaveHeader = null;
    target.mEtPhoneNumber = null;
    target.mEtVerifyCode = null;
    target.mEtNickName = null;
    target.mEtPassword = null;
    target.mEtConfirmPassword = null;
    target.mTvSendVerifyCode = null;
    target.mAgreementCheckbox = null;

    // Detaching the listeners drops the references the views hold, through the anonymous
    // listeners, back to the activity.
    viewSendVerifyCode.setOnClickListener(null);
    viewSendVerifyCode = null;
    viewBtnRegister.setOnClickListener(null);
    viewBtnRegister = null;
    viewServiceAgreement.setOnClickListener(null);
    viewServiceAgreement = null;
  }
}
