/*
 * Binds ClassTypeDetailsActivity's annotated fields and its three click targets to views under a
 * root, and releases them again. The one-argument constructor uses the activity's window decor
 * view as that root. Each field lookup finds the view by id and checks its type, and each
 * clickable view gets a debouncing listener that forwards to the activity's onClick. unbind clears
 * the fields and listeners, and it may succeed once only, because a second call finds target
 * already null and throws.
 */
package com.torlalio.android.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlalio.android.R;
import com.torlalio.android.views.FixedHeightListView;

public class ClassTypeDetailsActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind; that null is how a repeat unbind is detected.
     */
    private ClassTypeDetailsActivity target;

    /**
     * The three click views are kept only so unbind can remove their listeners.
     */
    private View moreCommentsView;
    private View btnCommentView;
    private View checkInView;


    /**
     * The activity's decor view holds its whole content, so every id below is searched across the
     * full layout.
     */
    @UiThread
    public ClassTypeDetailsActivity_ViewBinding(ClassTypeDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClassTypeDetailsActivity_ViewBinding(final ClassTypeDetailsActivity target, View source) {
        this.target = target;

        // The quoted description is what the lookup names in its error when the id is missing or
        // has a different type, so every binding here is required.
        target.mIvImg = Utils.findRequiredViewAsType(source, R.id.dscimg, "field 'mIvImg'", AppCompatImageView.class);
        target.dscname = Utils.findRequiredViewAsType(source, R.id.dscname, "field 'dscname'", AppCompatTextView.class);
        target.dsctype = Utils.findRequiredViewAsType(source, R.id.dsctype, "field 'dsctype'", AppCompatTextView.class);
        target.traineenum = Utils.findRequiredViewAsType(source, R.id.traineenum, "field 'traineenum'", AppCompatTextView.class);
        target.oPrice = Utils.findRequiredViewAsType(source, R.id.oPrice, "field 'oPrice'", AppCompatTextView.class);
        target.nPrice = Utils.findRequiredViewAsType(source, R.id.nPrice, "field 'nPrice'", AppCompatTextView.class);
        target.mDetailListView = Utils.findRequiredViewAsType(source, R.id.listView1, "field 'mDetailListView'", FixedHeightListView.class);
        target.mFeeListView = Utils.findRequiredViewAsType(source, R.id.listView2, "field 'mFeeListView'", FixedHeightListView.class);
        target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", AppCompatTextView.class);
        target.discussNum = Utils.findRequiredViewAsType(source, R.id.discussNum, "field 'discussNum'", AppCompatTextView.class);
        target.mDiscussListView = Utils.findRequiredViewAsType(source, R.id.discussListView, "field 'mDiscussListView'", FixedHeightListView.class);

        // One local is reused for each clickable view in turn before being stored in its own
        // field.
        View view;
        view = Utils.findRequiredView(source, R.id.moreComments, "method 'onClick'");
        moreCommentsView = view;
        // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a
        // double tap does not open a screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnComment, "method 'onClick'");
        btnCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.checkIn, "method 'onClick'");
        checkInView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    /**
     * target is read and cleared first, so a repeated call reaches the exception instead of
     * touching the activity again.
     */
    @Override
    @CallSuper
    public void unbind() {
        ClassTypeDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mIvImg = null;
        target.dscname = null;
        target.dsctype = null;
        target.traineenum = null;
        target.oPrice = null;
        target.nPrice = null;
        target.mDetailListView = null;
        target.mFeeListView = null;
        target.remark = null;
        target.discussNum = null;
        target.mDiscussListView = null;


        // Listeners are removed before the references are dropped, so the views no longer hold
        // callbacks that point back to the activity.
        moreCommentsView.setOnClickListener(null);
        moreCommentsView = null;
        btnCommentView.setOnClickListener(null);
        btnCommentView = null;
        checkInView.setOnClickListener(null);
        checkInView = null;
    }
}
