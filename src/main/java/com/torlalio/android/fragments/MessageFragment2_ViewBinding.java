/*
 * Connects MessageFragment2's exit button field to its view and clears the field again on unbind.
 */
package com.torlalio.android.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlalio.android.R;

public class MessageFragment2_ViewBinding implements Unbinder {
    private MessageFragment2 target;

    @UiThread
    public MessageFragment2_ViewBinding(MessageFragment2 target, View source) {
        this.target = target;

        // Fails at bind time if source has no toolbar_exit view or if that view is not an
        // AppCompatTextView.
        target.mToolbarExit = Utils.findRequiredViewAsType(source, R.id.toolbar_exit, "field 'mToolbarExit'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageFragment2 target = this.target;
        // Because target is cleared before the field, a second unbind call throws instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbarExit = null;
    }
}
