/*
 * Feeds Student records to a RecyclerView through easyrecyclerview's array adapter. Every view
 * type gets a new CoachStudentViewHolder built against the parent, and viewType is not consulted.
 */
package com.torlalio.android.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.torlalio.android.adapter.viewholder.CoachStudentViewHolder;
import com.torlalio.android.model.Student;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

// 学员
public class CoachStudentAdapter extends RecyclerArrayAdapter<Student> {

    public CoachStudentAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CoachStudentViewHolder(parent);
    }
}
