/*
 * Binds CoachCourseDetailActivity's expandable list field to the view with id listView, under the
 * activity's decor view or a given root. unbind nulls the field, and a second call throws because
 * target is already cleared.
 */
package com.torlalio.android.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlalio.android.R;

public class CoachCourseDetailActivity_ViewBinding implements Unbinder {
    private CoachCourseDetailActivity target;

    @UiThread
    public CoachCourseDetailActivity_ViewBinding(CoachCourseDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CoachCourseDetailActivity_ViewBinding(CoachCourseDetailActivity target, View source) {
        this.target = target;

        // The lookup is required: a missing or wrongly typed view fails with the quoted field
        // description.
        target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ExpandableListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CoachCourseDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mListView = null;
    }
}
