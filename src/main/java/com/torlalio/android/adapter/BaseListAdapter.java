/*
 * Backs a ListView-style BaseAdapter with an in-memory list of items and leaves row building to
 * subclasses. getView forwards to getRealView, which returns null here, so each subclass overrides
 * it and reads its rows through getItem. The mutators change mData and then call
 * notifyDataSetChanged so the list redraws. They skip the change when mData is null, which happens
 * only after setData(null).
 */
package com.torlalio.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class BaseListAdapter<T> extends BaseAdapter {
    /**
     * Starts empty. setData replaces it with the caller's own list object, so later add or remove
     * calls change that same list.
     */
    protected List<T> mData = new ArrayList<>();

    private Context mContext;
    private LayoutInflater mInflater;

    public BaseListAdapter(Context context) {
        this.mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Stores the passed context as the adapter's context on every call, but the inflater is
     * fetched only once, from the context given first.
     */
    protected LayoutInflater getLayoutInflater(Context context) {
        mContext = context;
        if (mInflater == null) {
            mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        return mInflater;
    }

    /**
     * Returns null instead of throwing when position is at or past the end: with 3 items, position
     * 3 gives null.
     */
    public T getItem(int position) {
        if (mData == null) {
            return null;
        }
        if (mData.size() > position) {
            return mData.get(position);
        }
        return null;
    }

    public int getCount() {
        if (mData == null) {
            return 0;
        }
        return mData.size();
    }

    public long getItemId(int position) {
        return position;
    }

    protected View getRealView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        return getRealView(position, convertView, parent);
    }

    public void setData(List<T> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        return mData;
    }

    public void addData(List<T> data) {
        if (mData != null && data != null && !data.isEmpty()) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        if (mData != null) {
            mData.add(item);
        }
        notifyDataSetChanged();
    }

    public void addItem(int pos, T item) {
        if (mData != null) {
            mData.add(pos, item);
        }
        notifyDataSetChanged();
    }

    public void removeItem(Object item) {
        if (mData == null) {
            return;
        }
        mData.remove(item);
        notifyDataSetChanged();
    }

    public void clear() {
        if (mData == null) {
            return;
        }

        mData.clear();
        notifyDataSetChanged();
    }
}
