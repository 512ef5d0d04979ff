/*
 * Links ProgressFragment's mListView to the RecyclerView with id listView in the given root view
 * and clears that field again on unbind. Unbind works once, and a second call throws.
 */
package com.torlalio.android.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlalio.android.R;

public class ProgressFragment_ViewBinding implements Unbinder {
    private ProgressFragment target;

    @UiThread
    public ProgressFragment_ViewBinding(ProgressFragment target, View source) {
        this.target = target;

        // Throws when the root view has no view with that id or that view is not a RecyclerView.
        target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProgressFragment target = this.target;
        // Setting target to null before the field is cleared is what makes a repeated unbind
        // throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
    }
}
