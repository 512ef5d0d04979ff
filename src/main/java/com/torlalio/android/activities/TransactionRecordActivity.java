/*
 * Tabbed pager of transaction records. All five tabs use TransactionRecordFragment and differ only
 * in the TransactionType placed in each fragment's arguments.
 */
package com.torlalio.android.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torlalio.android.adapter.TabLayoutFragmentAdapter;
import com.torlalio.android.base.BaseTabViewPagerActivity;
import com.torlalio.android.fragments.TransactionRecordFragment;
import com.torlalio.android.model.TransactionType;

import org.parceler.Parcels;

/**
 * 交易记录。
 */

public class TransactionRecordActivity extends BaseTabViewPagerActivity {

    public static void startActivity(Context c) {
        c.startActivity(new Intent(c, TransactionRecordActivity.class));
    }

    @Override
    protected void onSetupTabAdapter(TabLayoutFragmentAdapter adapter) {
        // Tabs appear in this order: all, pending payment, paid, pending refund and refunded.
        adapter.addTab("全部", "LearningProcessFragment1", TransactionRecordFragment.class, getBundle(TransactionType.ALL));
        adapter.addTab("待付款", "LearningProcessFragment2", TransactionRecordFragment.class, getBundle(TransactionType.DAI_FU_KUAN));
        adapter.addTab("已付款", "LearningProcessFragment2", TransactionRecordFragment.class, getBundle(TransactionType.YI_FU_KUAN));
        adapter.addTab("待退款", "LearningProcessFragment2", TransactionRecordFragment.class, getBundle(TransactionType.DAI_TUI_KUAN));
        adapter.addTab("已退款", "LearningProcessFragment2", TransactionRecordFragment.class, getBundle(TransactionType.YI_TUI_KUAN));
    }

    /**
     * Builds a new Bundle for each tab, holding the type wrapped by Parceler under the key "type".
     */
    private Bundle getBundle(TransactionType type) {
        Bundle b = new Bundle();
        b.putParcelable("type", Parcels.wrap(type));
        return b;
    }
}
