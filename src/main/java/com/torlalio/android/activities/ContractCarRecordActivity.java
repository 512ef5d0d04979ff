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
 * Two-tab screen. Each tab is a TransactionRecordFragment set up by a "type" argument.
 */
public class ContractCarRecordActivity extends BaseTabViewPagerActivity {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ContractCarRecordActivity.class));
    }

    @Override
    protected void onSetupTabAdapter(TabLayoutFragmentAdapter adapter) {
        adapter.addTab("已约车", "LearningProcessFragment1", TransactionRecordFragment.class, getBundle(TransactionType.YI_FU_KUAN));
        adapter.addTab("已完成", "LearningProcessFragment2", TransactionRecordFragment.class, getBundle(TransactionType.YI_FU_KUAN));
    }

    private Bundle getBundle(TransactionType type) {
        // A new bundle per tab, so the two fragments never share one argument object. The fragment
        // reads "type" as a Parceler-wrapped TransactionType; both tabs list the paid ("done") orders.
        Bundle bundle = new Bundle();
        bundle.putParcelable("type", Parcels.wrap(type));
        return bundle;
    }

    @Override
    protected boolean showDivider() {
        return true;
    }
}
