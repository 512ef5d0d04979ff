/*
 * Holds schools in an EasyRecyclerView array adapter; for any viewType it makes a new
 * SchoolViewHolder from the parent and binds nothing itself.
 */
package com.torlalio.android.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.torlalio.android.adapter.viewholder.SchoolViewHolder;
import com.torlalio.android.model.School;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class SchoolAdapter extends RecyclerArrayAdapter<School> {

    public SchoolAdapter(Context context) {
        super(context);
    }
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SchoolViewHolder(parent);
    }
}
