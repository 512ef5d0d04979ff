/*
 * Lists TransactionRecord items through the easyrecyclerview RecyclerArrayAdapter and builds each
 * row as a TransactionViewHolder. The click listener stored on the adapter is handed to each
 * holder when it is created.
 */
package com.torlalio.android.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.torlalio.android.adapter.viewholder.TransactionViewHolder;
import com.torlalio.android.interfaces.OnSomethingClickListener;
import com.torlalio.android.model.TransactionRecord;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class TransactionAdapter extends RecyclerArrayAdapter<TransactionRecord> {
    private OnSomethingClickListener<TransactionRecord> mOnSomethingClickListener;

    /**
     * The listener is copied into holders only at creation, so it must be set before rows are
     * created. Holders made earlier keep the old listener, which may be null.
     */
    public void setOnSomethingClickListener(OnSomethingClickListener<TransactionRecord> onSomethingClickListener) {
        this.mOnSomethingClickListener = onSomethingClickListener;
    }

    public TransactionAdapter(Context context) {
        super(context);
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // One holder type serves every viewType.
        TransactionViewHolder holder = new TransactionViewHolder(parent);
        holder.setOnSomethingClickListener(mOnSomethingClickListener);
        return holder;
    }
}
