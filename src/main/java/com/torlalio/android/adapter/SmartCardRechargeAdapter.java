/*
 * Backs a single-choice list of smart-card recharge amounts whose checked flag lives on each
 * SmartCardRecharge. setItemChecked clears all flags and sets one, and getCheckedItem returns it.
 * The isClickable switch only controls whether getRealView shows the checked styling. The stored
 * selection itself is left alone.
 */
package com.torlalio.android.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlalio.android.R;
import com.torlalio.android.model.SmartCardRecharge;

import java.util.Locale;

public class SmartCardRechargeAdapter extends BaseListAdapter<SmartCardRecharge> {

    /**
     * When false, every row uses the grey styling even if its model is checked.
     */
    private boolean isClickable;

    public SmartCardRechargeAdapter(Context context,boolean isClickable) {
        super(context);
        this.isClickable = isClickable;
    }

    /**
     * Triggers no redraw, so the new styling appears only when rows are next drawn, for example
     * after setItemChecked.
     */
    public void setClickable(boolean clickable) {
        isClickable = clickable;
    }

    /**
     * Null entries are skipped while clearing, but the item at the position itself must be
     * non-null.
     */
    public void setItemChecked(int position) {
        for (SmartCardRecharge recharge : getData()) {
            if (recharge != null) {
                recharge.setChecked(false);
            }
        }
        getItem(position).setChecked(true);
        notifyDataSetChanged();
    }

    /**
     * Returns the first checked non-null entry, or null when none is checked.
     */
    public SmartCardRecharge getCheckedItem() {
        for (SmartCardRecharge recharge : getData()) {
            if (recharge != null && recharge.isChecked()) {
                return recharge;
            }
        }
        return null;
    }


    @Override
    protected View getRealView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null || convertView.getTag() == null) {
            convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.item_smart_card_recharge, null);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //赋值
        SmartCardRecharge recharge = getItem(position);
        // A null entry, which the methods above skip, is left unfilled.
        if (recharge == null) {
            return convertView;
        }

        // The root container is looked up on every call because the holder does not keep it.
        ViewGroup rootGroup = (ViewGroup) convertView.findViewById(R.id.rootView);
        // %d requires integer prices, or String.format throws an IllegalFormatConversionException.
        // With an original price of 50 and a sale price of 48, the rows read "50元" and "售价:48元".
        holder.oPrice.setText(String.format(Locale.CHINA, "%d元", recharge.getoPrice()));
        holder.nPrice.setText(String.format(Locale.CHINA, "售价:%d元", recharge.getnPrice()));

        // Both conditions are needed. A checked item in a non-clickable adapter still shows grey.
        if (recharge.isChecked()&&isClickable) {
            rootGroup.setBackgroundResource(R.drawable.shape_bg_rect_1a98ff);
            holder.oPrice.setTextColor(ContextCompat.getColor(getContext(),R.color.font_colorPrimary));
            holder.nPrice.setTextColor(ContextCompat.getColor(getContext(),R.color.font_colorPrimary));
        } else {
            rootGroup.setBackgroundResource(R.drawable.shape_bg_rect_999999);
            holder.oPrice.setTextColor(ContextCompat.getColor(getContext(),R.color.font_999999));
            holder.nPrice.setTextColor(ContextCompat.getColor(getContext(),R.color.font_999999));
        }


        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.oPrice)
        AppCompatTextView oPrice;
        @BindView(R.id.nPrice)
        AppCompatTextView nPrice;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
