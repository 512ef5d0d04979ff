/*
 * Shows a strip of MyDate cells in which the checked one is highlighted. getRealView paints each
 * cell from its item's checked flag, and setChecked moves that flag to one position and redraws.
 * Selection state therefore lives in the data items, not in the adapter.
 */
package com.torlalio.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlalio.android.R;
import com.torlalio.android.model.MyDate;

public class DateAdapter extends BaseListAdapter<MyDate> {

    public DateAdapter(Context context) {
        super(context);
    }

    static class ViewHolder {
        @BindView(R.id.rootView)
        ViewGroup rootView;
        @BindView(R.id.date)
        AppCompatTextView date;
        @BindView(R.id.week)
        AppCompatTextView week;

        public ViewHolder(View view) {

            ButterKnife.bind(this, view);
        }
    }

    @Override
    protected View getRealView(int position, View view, ViewGroup parent) {
        ViewHolder holder;

        if (view == null || view.getTag() == null) {
            view = getLayoutInflater(parent.getContext()).inflate(R.layout.item_date, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        MyDate item = getItem(position);
        // Both branches set the background and both text colours, so a recycled cell never keeps
        // the previous date's highlight. A checked cell uses the primary colour with white text;
        // an unchecked one uses a fixed light grey with font_999999 text.
        if (item.isChecked()) {
            holder.rootView.setBackgroundResource(R.color.colorPrimary);
            holder.date.setTextColor(Color.WHITE);
            holder.week.setTextColor(Color.WHITE);
        } else {
            holder.rootView.setBackgroundColor(Color.parseColor("#EEEEEE"));
            holder.date.setTextColor(ContextCompat.getColor(getContext(),R.color.font_999999));
            holder.week.setTextColor(ContextCompat.getColor(getContext(),R.color.font_999999));
        }

        return view;
    }

    /**
     * Clears every item's flag before setting one, so at most one date is checked. For example,
     * setChecked(2) on five dates leaves only index 2 true, and notifyDataSetChanged then repaints
     * all cells.
     */
    public void setChecked(int position) {
        for(MyDate d : getData()) {
            d.setChecked(false);
        }

        MyDate item = getItem(position);
        item.setChecked(true);

        notifyDataSetChanged();
    }

}
