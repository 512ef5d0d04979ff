package com.torlalio.android.interfaces;

import android.view.View;

/**
 * Row click callback that passes the row view and its position.
 */
public interface OnRecyclerViewItemClickListener {
    /**
     * click事件回调
     *
     * @param itemView RecyclerView的ItemView
     * @param position 当前条目的位置
     */
    void onItemClick(View itemView, int position);
}
