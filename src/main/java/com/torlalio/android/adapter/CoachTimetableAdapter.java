/*
 * Lists coach timetable entries in item_coach_timetable rows, each showing vehicle, period and a
 * morning or afternoon label. getRealView reuses the holder tagged on a recycled row, or inflates
 * a new row and tags it. It then fills the texts from the item at that position.
 */
package com.torlalio.android.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlalio.android.R;
import com.torlalio.android.model.CoachTimetable;

public class CoachTimetableAdapter extends BaseListAdapter<CoachTimetable> {

    public CoachTimetableAdapter(Context context) {
        super(context);
    }

    static class ViewHolder {
        @BindView(R.id.vehicle)
        AppCompatTextView vehicle;
        @BindView(R.id.period)
        AppCompatTextView period;
        @BindView(R.id.noon)
        AppCompatTextView noon;

        public ViewHolder(View view) {

            ButterKnife.bind(this, view);
        }
    }

    @Override
    protected View getRealView(int position, View view, ViewGroup parent) {
        ViewHolder holder;

        if (view == null || view.getTag() == null) {
            view = getLayoutInflater(parent.getContext()).inflate(R.layout.item_coach_timetable, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        CoachTimetable item = getItem(position);
        // A null item skips all binding, so no text is set for that row.
        if (null != item) {

            holder.vehicle.setText(item.getVehicle());
            holder.period.setText(item.getPeriod());

            // Putting the constant first tolerates a null noon. Only the exact string "1" gives
            // 上午, while "0", "2", an empty string or null all give 下午.
            if ("1".equals(item.getNoon())) {
                holder.noon.setText("上午");
            } else {
                holder.noon.setText("下午");
            }
        }

        return view;
    }

}
