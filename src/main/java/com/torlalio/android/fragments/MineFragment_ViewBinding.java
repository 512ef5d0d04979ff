/*
 * Binds MineFragment's nickname and avatar fields and routes clicks from its seven menu items to
 * its onClick, then undoes all of it in unbind. unbind must be called at most once.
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

public class MineFragment_ViewBinding implements Unbinder {
    private MineFragment target;

    /**
     * Each view is kept so unbind can remove its listener.
     */
    private View menuSettingsView;
    private View menuAboutView;
    private View menuMyInformationView;
    private View menuMySmartCardView;
    private View menuTransactionRecordView;
    private View menuCarRecordView;
    private View menuMineTimetableView;

    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails at bind time if the id is missing from source or the view has
        // another type, so a layout mismatch shows up at once rather than as a later null.
        target.mTvUserNickname = Utils.findRequiredViewAsType(source, R.id.userNickname, "field 'mTvUserNickname'", AppCompatTextView.class);
        target.mIvProfile = Utils.findRequiredViewAsType(source, R.id.profile, "field 'mIvProfile'", AppCompatImageView.class);
        view = Utils.findRequiredView(source, R.id.menu_settings, "method 'onClick'");
        menuSettingsView = view;
        // DebouncingOnClickListener drops a repeat click that arrives before the main thread has
        // handled the first, so a double tap does not start an activity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_about, "method 'onClick'");
        menuAboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_my_information, "method 'onClick'");
        menuMyInformationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_my_smart_card, "method 'onClick'");
        menuMySmartCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_transaction_record, "method 'onClick'");
        menuTransactionRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_car_record, "method 'onClick'");
        menuCarRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_mine_timetable, "method 'onClick'");
        menuMineTimetableView = view;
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
        MineFragment target = this.target;
        // Nulling target first makes a second unbind throw before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fragment's view fields stops it from holding views after unbinding.
        target.mTvUserNickname = null;
        target.mIvProfile = null;

        // Each listener captures the fragment, so removing them means the views no longer reach
        // it; the stored view references are then dropped.
        menuSettingsView.setOnClickListener(null);
        menuSettingsView = null;
        menuAboutView.setOnClickListener(null);
        menuAboutView = null;
        menuMyInformationView.setOnClickListener(null);
        menuMyInformationView = null;
        menuMySmartCardView.setOnClickListener(null);
        menuMySmartCardView = null;
        menuTransactionRecordView.setOnClickListener(null);
        menuTransactionRecordView = null;
        menuCarRecordView.setOnClickListener(null);
        menuCarRecordView = null;
        menuMineTimetableView.setOnClickListener(null);
        menuMineTimetableView = null;
    }
}
