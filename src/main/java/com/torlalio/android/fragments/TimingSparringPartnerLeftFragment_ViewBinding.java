/*
 * Binds distanceView and the two filter buttons of TimingSparringPartnerLeftFragment after the
 * base binding has run. Both buttons get debounced listeners that forward to the fragment's
 * onClick. The button views are kept in fields so that unbind can remove their listeners, clear
 * the fragment's field and then call the base unbind. A second unbind throws.
 */
package com.torlalio.android.fragments;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlalio.android.R;
import com.torlalio.android.base.BasePullRefreshRecyclerViewFragment_ViewBinding;
import com.torlalio.android.views.TimingSparringPartnerDistanceView;

public class TimingSparringPartnerLeftFragment_ViewBinding extends BasePullRefreshRecyclerViewFragment_ViewBinding {
    private TimingSparringPartnerLeftFragment target;

    /**
     * Kept only so unbind can remove the listener; the fragment has no field for these buttons.
     */
    private View filterDistanceView;
    private View filterSubjectView;

    @UiThread
    public TimingSparringPartnerLeftFragment_ViewBinding(TimingSparringPartnerLeftFragment target, View source) {
        super(target, source);
        this.target = target;

        target.distanceView = Utils.findRequiredViewAsType(source, R.id.distanceView, "field 'distanceView'", TimingSparringPartnerDistanceView.class);
        View view;
        // Throws when the layout has no view with this id; the text names the method in the error
        // message.
        view = Utils.findRequiredView(source, R.id.filterDistance, "method 'onClick'");
        filterDistanceView = view;
        // The debouncing listener drops a second click that comes right after the first, so a
        // quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The listener uses the constructor parameter, not this.target, so it keeps the
                // fragment reachable until unbind removes it.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.filterSubject, "method 'onClick'");
        filterSubjectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        TimingSparringPartnerLeftFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeated unbind throw before any listener is touched.
        this.target = null;

        target.distanceView = null;

        // Removing each listener releases its reference to the fragment; clearing the field alone
        // would not do that.
        filterDistanceView.setOnClickListener(null);
        filterDistanceView = null;
        filterSubjectView.setOnClickListener(null);
        filterSubjectView = null;

        // The base views are released last.
        super.unbind();
    }
}
