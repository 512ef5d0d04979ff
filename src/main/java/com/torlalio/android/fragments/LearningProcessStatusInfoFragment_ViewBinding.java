/*
 * Wires a LearningProcessStatusInfoFragment to its layout. The constructor finds the two text
 * views, the icon and the resubmit view by id and assigns them to the fragment's fields. It also
 * sends clicks on the resubmit view to the fragment's onClick through a debouncing listener.
 * unbind undoes this once by clearing those fields and removing the listener; a second call
 * throws.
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

public class LearningProcessStatusInfoFragment_ViewBinding implements Unbinder {
    private LearningProcessStatusInfoFragment target;

    /**
     * Kept only so unbind can remove the click listener; the fragment's own field is cleared
     * separately.
     */
    private View viewReSubmit;

    @UiThread
    public LearningProcessStatusInfoFragment_ViewBinding(final LearningProcessStatusInfoFragment target, View source) {
        this.target = target;

        View view;
        target.mTvProcessLabel = Utils.findRequiredViewAsType(source, R.id.processLabel, "field 'mTvProcessLabel'", AppCompatTextView.class);
        target.mTvProcessRemark = Utils.findRequiredViewAsType(source, R.id.processRemark, "field 'mTvProcessRemark'", AppCompatTextView.class);
        target.mIvProcessIcon = Utils.findRequiredViewAsType(source, R.id.processIcon, "field 'mIvProcessIcon'", AppCompatImageView.class);
        // One lookup as a plain View serves both the typed field assignment and the listener
        // registration below.
        view = Utils.findRequiredView(source, R.id.reSubmit, "field 'mBtnReSubmit' and method 'onClick'");
        target.mBtnReSubmit = Utils.castView(view, R.id.reSubmit, "field 'mBtnReSubmit'", AppCompatTextView.class);
        viewReSubmit = view;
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
        LearningProcessStatusInfoFragment target = this.target;
        // Nulling target right after this check makes any repeat call throw instead of running on
        // fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvProcessLabel = null;
        target.mTvProcessRemark = null;
        target.mIvProcessIcon = null;
        target.mBtnReSubmit = null;

        // Removing the listener stops later clicks from reaching a fragment whose views are gone.
        viewReSubmit.setOnClickListener(null);
        viewReSubmit = null;
    }
}
