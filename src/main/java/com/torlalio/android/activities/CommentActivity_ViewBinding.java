/*
 * Binds CommentActivity's text box and character counter, and routes clicks on the submit view to
 * the activity's onClick. The submit view is kept so that unbind can remove its listener. unbind
 * may run only once; a second call throws.
 */
package com.torlalio.android.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlalio.android.R;

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  private View viewSubmit;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    // Looks views up under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.contents, "field 'mEtContent'", AppCompatEditText.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mTvNumber'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    viewSubmit = view;
    // Rapid repeated clicks on submit are dropped before reaching the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentActivity target = this.target;
    // A second unbind throws here, before touching the already cleared submit view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtContent = null;
    target.mTvNumber = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
