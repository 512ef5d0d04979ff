/*
 * Binds the three GridViews of TimingSparringPartnerRightFragment and attaches a debounced click
 * listener on matchCoach that forwards to the fragment's onClick. It implements Unbinder directly,
 * so no base binding is involved. unbind clears the grid fields and removes the listener. A second
 * call throws.
 */
package com.torlalio.android.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlalio.android.R;

public class TimingSparringPartnerRightFragment_ViewBinding implements Unbinder {
    private TimingSparringPartnerRightFragment target;

    /**
     * Kept only so unbind can remove the click listener.
     */
    private View matchCoachView;

    @UiThread
    public TimingSparringPartnerRightFragment_ViewBinding(TimingSparringPartnerRightFragment target, View source) {
        this.target = target;

        // Each lookup throws when the id is absent or the view is not a GridView.
        target.mGridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'mGridView'", GridView.class);
        target.mMorningGridView = Utils.findRequiredViewAsType(source, R.id.morningGridView, "field 'mMorningGridView'", GridView.class);
        target.mAfternoonGridView = Utils.findRequiredViewAsType(source, R.id.afternoonGridView, "field 'mAfternoonGridView'", GridView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.matchCoach, "method 'onClick'");
        matchCoachView = view;
        // The debouncing listener ignores a click that follows right after another, so one tap
        // starts the activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Captures the constructor parameter, so the fragment stays reachable through this
                // listener until unbind removes it.
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TimingSparringPartnerRightFragment target = this.target;
        // Throws on a repeated unbind, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGridView = null;
        target.mMorningGridView = null;
        target.mAfternoonGridView = null;

        // Removing the listener releases its reference to the fragment.
        matchCoachView.setOnClickListener(null);
        matchCoachView = null;
    }
}
