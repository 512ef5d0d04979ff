/*
 * Supplies rows for the nested per-day schedule list, each showing a CourseScheduleDetail's period
 * and content. Each row view keeps its ViewHolder in its tag, so views are looked up once per row.
 */
package com.torlalio.android.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlalio.android.R;
import com.torlalio.android.model.CourseScheduleDetail;

public class MyScheduleDetailAdapter extends BaseListAdapter<CourseScheduleDetail> {

    public MyScheduleDetailAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getRealView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A view is reused only when it carries a holder tag; otherwise a new row is inflated
        // without a parent and its holder is stored in the tag, so later binds skip the view
        // lookup.
        if (convertView == null || convertView.getTag() == null) {
            convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.item_course_schedule_detail, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CourseScheduleDetail item = getItem(position);
        // For a null item the two text views are left as they were.
        if (item != null) {
            holder.period.setText(item.getPeriod());
            holder.content.setText(item.getContent());
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.period)
        AppCompatTextView period;
        @BindView(R.id.content)
        AppCompatTextView content;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
