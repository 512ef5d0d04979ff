/*
 * Lists DateMorning entries as item_date_morning rows. The holder binds no fields, and getRealView
 * only inflates a row or reuses it by its tag. No item data reaches the view, so every row looks
 * the same.
 */
package com.torlalio.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.torlalio.android.R;
import com.torlalio.android.model.DateMorning;

public class DateMorningAdapter extends BaseListAdapter<DateMorning> {

    public DateMorningAdapter(Context context) {
        super(context);
    }

    static class ViewHolder {

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    protected View getRealView(int position, View view, ViewGroup parent) {
        ViewHolder holder;

        if (view == null || view.getTag() == null) {
            view = getLayoutInflater(parent.getContext()).inflate(R.layout.item_date_morning, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        return view;
    }
}
