package com.torlalio.android.interfaces;

/**
 * Row click callback that passes the row's data object and its position.
 */
public interface OnSomethingClickListener<T> {
    /**
     * click事件回调
     *
     * @param data     数据实体
     * @param position 当前条目的位置
     */
    void onClick(T data, int position);
}
