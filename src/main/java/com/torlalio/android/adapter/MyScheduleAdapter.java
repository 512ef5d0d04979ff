/*
 * Binds each day of a course schedule to a RecyclerView row: the date and week text, a status
 * icon, and a nested fixed-height list of that day's details. Every bind builds a fresh
 * MyScheduleDetailAdapter for the nested list and fills it with the day's detail entries. Taps on
 * nested rows go to the listener set through setOnCourseDetailClickListener, which is read at tap
 * time, so it may be set before or after binding.
 */
package com.torlalio.android.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;

import com.torlalio.android.R;
import com.torlalio.android.interfaces.OnSomethingClickListener;
import com.torlalio.android.model.CourseSchedule;
import com.torlalio.android.model.CourseScheduleDetail;
import com.torlalio.android.views.FixedHeightListView;

/**
 * 课程表
 */

public class MyScheduleAdapter extends BaseRecyclerViewAdapter<CourseSchedule> {
    /**
     * Receives taps on nested detail rows; while null, those taps are ignored.
     */
    private OnSomethingClickListener<CourseScheduleDetail> mOnSomethingClickListener;

    public MyScheduleAdapter(Context context) {
        super(context, false);
    }
    public void setOnCourseDetailClickListener(OnSomethingClickListener<CourseScheduleDetail> onSomethingClickListener) {
        mOnSomethingClickListener = onSomethingClickListener;
    }
    @Override
    public void convert(RecyclerViewHolder holder, CourseSchedule data, int position) {
        holder.setText(R.id.date, data.getDate());
        holder.setText(R.id.week, data.getWeek());
        AppCompatImageView icon = holder.getView(R.id.icon);
        // Only the first row (position 0) gets the success icon and every later row gets the
        // default one; both branches set the icon because holders are reused.
        if(position == 0){
            icon.setImageResource(R.drawable.ic_status_success);
        }else{
            icon.setImageResource(R.drawable.ic_status_default);
        }
        FixedHeightListView listView = holder.getView(R.id.listView);
        final MyScheduleDetailAdapter adapter = new MyScheduleDetailAdapter(getContext());
        listView.setAdapter(adapter);
        adapter.setData(data.getDetail());
        listView.clearFocus();
        listView.setFocusable(false);
        // detailPosition indexes the day's detail list, not the outer row, so the listener gets
        // the detail item and its index within that day.
        listView.setOnItemClickListener((parent, view, detailPosition, id) -> {
            if(mOnSomethingClickListener!=null){
                mOnSomethingClickListener.onClick(adapter.getItem(detailPosition), detailPosition);
            }
        });
    }
    @Override
    public int getItemLayoutId() {
        return R.layout.item_course_schedule;
    }
}
