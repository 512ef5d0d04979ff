/*
 * Backs a single-choice list of dates whose selection is the status flag on each SchoolPickDate
 * model. setItemCheckedAtPosition clears every flag before setting one, so that path leaves
 * exactly one date selected. getCheckedDate reads the first set flag back. getRealView shows the
 * date and weekday and highlights the selected row.
 */
package com.torlalio.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlalio.android.R;
import com.torlalio.android.model.SchoolPickDate;

public class SchoolPickDateAdapter extends BaseListAdapter<SchoolPickDate> {
    public SchoolPickDateAdapter(Context context) {
        super(context);
    }


    /**
     * The clearing loop runs first, so selecting position 2 after position 0 leaves only position
     * 2 set. The item at the position must be non-null, because its status is set without a check.
     */
    public void setItemCheckedAtPosition(int position) {
        for (SchoolPickDate date : getData()) {
            date.setStatus(false);
        }
        SchoolPickDate date = getItem(position);
        date.setStatus(true);

        notifyDataSetChanged();
    }

    public SchoolPickDate getCheckedDate() {
        // Returns the first selected date in adapter order, or null before any selection has been
        // made.
        for (SchoolPickDate date : getData()) {
            if (date.isStatus()) {
                return date;
            }
        }
        return null;
    }


    @Override
    protected View getRealView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null || convertView.getTag() == null) {
            convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.item_school_pick_date, null);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //赋值
        SchoolPickDate date = getItem(position);

        // A null item leaves a reused row with the previous item's text and colors.
        if (date != null) {
            holder.date.setText(date.getDate());
            holder.week.setText(date.getWeek());
            if (date.isStatus()) {
                holder.rootView.setBackgroundResource(R.drawable.shape_bg_school_pick_date_checked);
                // The checked row uses a fixed color string, while the unchecked row takes its
                // color from a resource.
                holder.date.setTextColor(Color.parseColor("#D8ECF9"));
            } else {
                holder.rootView.setBackgroundResource(R.drawable.shape_bg_school_pick_date_normal);
                holder.date.setTextColor(getContext().getResources().getColor(R.color.font_3e3e3e));
            }
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.date)
        AppCompatTextView date;
        @BindView(R.id.week)
        AppCompatTextView week;
        @BindView(R.id.rootView)
        ViewGroup rootView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
