/*
 * A plain RecyclerView holder that wraps a footer row view, with no fields or binding of its own.
 */
package com.torlalio.android.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerFooterViewHolder extends RecyclerView.ViewHolder {

    public RecyclerFooterViewHolder(View itemView) {
        super(itemView);
    }
}
