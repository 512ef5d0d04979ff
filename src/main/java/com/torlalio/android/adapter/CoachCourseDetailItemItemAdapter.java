/*
 * Lists course detail entries, showing each entry's name, period and address in one
 * item_item_coach_course_detail row. getRealView either inflates a row and attaches a new
 * ViewHolder as its tag, or reuses the holder tagged on a recycled row. It then copies the item's
 * three strings into that holder.
 */
package com.torlalio.android.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlalio.android.R;
import com.torlalio.android.model.CoachCourseDetailItem;

public class CoachCourseDetailItemItemAdapter extends BaseListAdapter<CoachCourseDetailItem> {

    public CoachCourseDetailItemItemAdapter(Context context) {
        super(context);
    }

    static class ViewHolder {
        @BindView(R.id.name)
        AppCompatTextView name;
        @BindView(R.id.period)
        AppCompatTextView period;
        @BindView(R.id.addr)
        AppCompatTextView addr;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    protected View getRealView(int position, View view, ViewGroup parent) {
        ViewHolder holder;

        // A recycled view without a holder tag is treated like no view at all, so the cast below
        // only runs on rows this method built.
        if (view == null || view.getTag() == null) {
            view = getLayoutInflater(parent.getContext()).inflate(R.layout.item_item_coach_course_detail, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        CoachCourseDetailItem item = getItem(position);

        holder.name.setText(item.getName());
        holder.period.setText(item.getPeriod());
        holder.addr.setText(item.getAddr());

        return view;
    }
}
