/*
 * Holds recharge records in an EasyRecyclerView array adapter; whatever the viewType, it makes a
 * new RechargeRecordHolder from the parent and binds nothing itself.
 */
package com.torlalio.android.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.torlalio.android.adapter.viewholder.RechargeRecordHolder;
import com.torlalio.android.model.RechargeRecord;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 充值记录
 */

public class RechargeRecordAdapter extends RecyclerArrayAdapter<RechargeRecord> {

    public RechargeRecordAdapter(Context context) {
        super(context);
    }
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new RechargeRecordHolder(parent);
    }
}
