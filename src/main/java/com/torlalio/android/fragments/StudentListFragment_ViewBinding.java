/*
 * Binds the count label and the user type spinner of StudentListFragment after the base binding
 * has bound the shared list views. unbind clears these two fields first and then calls the base
 * unbind. A second unbind throws before it changes anything.
 */
package com.torlalio.android.fragments;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.Utils;

import com.torlalio.android.R;
import com.torlalio.android.base.BasePullRefreshRecyclerViewFragment_ViewBinding;

public class StudentListFragment_ViewBinding extends BasePullRefreshRecyclerViewFragment_ViewBinding {
    private StudentListFragment target;

    @UiThread
    public StudentListFragment_ViewBinding(StudentListFragment target, View source) {
        // The base class binds its views first, so the fields this fragment inherits are set
        // before its own.
        super(target, source);
        this.target = target;

        // Each lookup throws when the id is missing from the layout or the view has a different
        // type.
        target.mTvTotalStudents = Utils.findRequiredViewAsType(source, R.id.totalStudents, "field 'mTvTotalStudents'", AppCompatTextView.class);
        target.mUserTypeSpinner = Utils.findRequiredViewAsType(source, R.id.userTypeSpinner, "field 'mUserTypeSpinner'", AppCompatSpinner.class);
    }

    @Override
    public void unbind() {
        StudentListFragment target = this.target;
        // A repeated unbind throws here, so super.unbind is never called twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTotalStudents = null;
        target.mUserTypeSpinner = null;

        // The base fields are cleared last, after this class's fields.
        super.unbind();
    }
}
