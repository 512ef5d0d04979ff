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

/**
 * Binds the nickname and avatar fields and routes seven menu views to MineFragment.onClick. Every
 * id must exist in the inflated layout, or the constructor throws.
 */
public class MineFragment_ViewBinding implements Unbinder {
    private MineFragment target;

    /**
     * Each view is kept so unbind can remove its listener. The field names stay as they are.
     */
    private View view2131296537;
    private View view2131296532;
    private View view2131296535;
    private View view2131296536;
    private View view2131296538;
    private View view2131296533;
    private View view2131296534;

    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        target.mTvUserNickname = Utils.findRequiredViewAsType(source, R.id.userNickname, "field 'mTvUserNickname'", AppCompatTextView.class);
        target.mIvProfile = Utils.findRequiredViewAsType(source, R.id.profile, "field 'mIvProfile'", AppCompatImageView.class);
        view = Utils.findRequiredView(source, R.id.menu_settings, "method 'onClick'");
        view2131296537 = view;
        // ButterKnife's debouncing listener drops a click that arrives before the previous
        // debounced click has been re-enabled on the main thread, across all bound views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p_Source) {
                target.onClick(p_Source);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_about, "method 'onClick'");
        view2131296532 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p_Source) {
                target.onClick(p_Source);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_my_information, "method 'onClick'");
        view2131296535 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p_Source) {
                target.onClick(p_Source);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_my_smart_card, "method 'onClick'");
        view2131296536 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p_Source) {
                target.onClick(p_Source);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_transaction_record, "method 'onClick'");
        view2131296538 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p_Source) {
                target.onClick(p_Source);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_car_record, "method 'onClick'");
        view2131296533 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p_Source) {
                target.onClick(p_Source);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_mine_timetable, "method 'onClick'");
        view2131296534 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p_Source) {
                target.onClick(p_Source);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MineFragment target = this.target;
        // Calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvUserNickname = null;
        target.mIvProfile = null;

        // Clearing the listeners stops the views from calling onClick on a fragment whose bindings
        // are gone.
        view2131296537.setOnClickListener(null);
        view2131296537 = null;
        view2131296532.setOnClickListener(null);
        view2131296532 = null;
        view2131296535.setOnClickListener(null);
        view2131296535 = null;
        view2131296536.setOnClickListener(null);
        view2131296536 = null;
        view2131296538.setOnClickListener(null);
        view2131296538 = null;
        view2131296533.setOnClickListener(null);
        view2131296533 = null;
        view2131296534.setOnClickListener(null);
        view2131296534 = null;
    }
}
