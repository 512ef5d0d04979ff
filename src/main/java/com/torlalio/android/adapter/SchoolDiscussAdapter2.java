/*
 * A RecyclerView array adapter for school reviews; whatever the viewType, it makes a new
 * SchoolDiscussHolder from the parent and binds nothing itself.
 */
package com.torlalio.android.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.torlalio.android.adapter.viewholder.SchoolDiscussHolder;
import com.torlalio.android.model.SchoolDiscuss;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class SchoolDiscussAdapter2 extends RecyclerArrayAdapter<SchoolDiscuss> {

    public SchoolDiscussAdapter2(Context context) {
        super(context);
    }
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SchoolDiscussHolder(parent);
    }
}
