// Stand-in for EasyRecyclerView's BaseViewHolder (not served by any registry here): a RecyclerView row that draws one item through setData.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /** Inflates the row layout against the list, not attached to it. */
    public BaseViewHolder(ViewGroup parent, @LayoutRes int res) {
        this(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
    }

    /** Draws the item at this row; the adapter calls it on every bind. */
    public void setData(M data) {
    }

    protected Context getContext() {
        return itemView.getContext();
    }
}
