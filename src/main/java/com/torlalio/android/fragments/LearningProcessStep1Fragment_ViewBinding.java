/*
 * Connects a LearningProcessStep1Fragment to its layout. The constructor finds nine views by id,
 * casts them and assigns them to the fragment's fields. It also attaches debouncing click
 * listeners to four views: both region views, submit and reset. All four call the fragment's
 * single onClick, which switches on the view id. unbind works once: it nulls the fragment's
 * fields, removes the four listeners and drops its own references, and throws if called again.
 */
package com.torlalio.android.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlalio.android.R;

public class LearningProcessStep1Fragment_ViewBinding implements Unbinder {
    private LearningProcessStep1Fragment target;

    /**
     * Held only so unbind can remove each listener. The region views are also fragment fields;
     * submit and reset have no field and are kept only here.
     */
    private View viewProvinceCity1;
    private View viewProvinceCity2;
    private View viewSubmit;
    private View viewReset;

    @UiThread
    public LearningProcessStep1Fragment_ViewBinding(final LearningProcessStep1Fragment target, View source) {
        this.target = target;

        View view;
        target.mSchoolListSpinner = Utils.findRequiredViewAsType(source, R.id.schoolListSpinner, "field 'mSchoolListSpinner'", AppCompatSpinner.class);
        target.mSchoolClassListSpinner = Utils.findRequiredViewAsType(source, R.id.schoolClassListSpinner, "field 'mSchoolClassListSpinner'", AppCompatSpinner.class);
        target.mTvSchoolClassPrice = Utils.findRequiredViewAsType(source, R.id.schoolClassPrice, "field 'mTvSchoolClassPrice'", AppCompatTextView.class);
        target.mUserTypeSpinner = Utils.findRequiredViewAsType(source, R.id.userTypeSpinner, "field 'mUserTypeSpinner'", AppCompatSpinner.class);
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mEtName'", AppCompatEditText.class);
        target.mEtIdNo = Utils.findRequiredViewAsType(source, R.id.idNo, "field 'mEtIdNo'", AppCompatEditText.class);
        target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mEtAddress'", AppCompatEditText.class);
        // One lookup as a plain View serves both the typed field assignment and the listener; the
        // description names both uses for the error text.
        view = Utils.findRequiredView(source, R.id.provinceCity1, "field 'mTvProvinceCity1' and method 'onClick'");
        target.mTvProvinceCity1 = Utils.castView(view, R.id.provinceCity1, "field 'mTvProvinceCity1'", AppCompatTextView.class);
        viewProvinceCity1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.provinceCity2, "field 'mTvProvinceCity2' and method 'onClick'");
        target.mTvProvinceCity2 = Utils.castView(view, R.id.provinceCity2, "field 'mTvProvinceCity2'", AppCompatTextView.class);
        viewProvinceCity2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The description names only the method, because no field binds this view; a required view
        // that is missing fails with this text.
        view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.reset, "method 'onClick'");
        viewReset = view;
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
        LearningProcessStep1Fragment target = this.target;
        // Nulling target right after the check makes a repeat unbind throw instead of touching
        // fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSchoolListSpinner = null;
        target.mSchoolClassListSpinner = null;
        target.mTvSchoolClassPrice = null;
        target.mUserTypeSpinner = null;
        target.mEtName = null;
        target.mEtIdNo = null;
        target.mEtAddress = null;
        target.mTvProvinceCity1 = null;
        target.mTvProvinceCity2 = null;

        // Removing the listeners stops later clicks from calling onClick on a fragment whose view
        // fields are now null.
        viewProvinceCity1.setOnClickListener(null);
        viewProvinceCity1 = null;
        viewProvinceCity2.setOnClickListener(null);
        viewProvinceCity2 = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewReset.setOnClickListener(null);
        viewReset = null;
    }
}
