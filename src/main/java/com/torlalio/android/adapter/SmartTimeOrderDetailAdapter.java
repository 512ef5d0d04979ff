/*
 * Shows a read-only list of order-detail rows with start, end, date and fee, and it keeps no
 * selection state. getRealView reuses row views through a ViewHolder kept in each view's tag and
 * copies the four values straight from the model into the text views.
 */
package com.torlalio.android.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlalio.android.R;
import com.torlalio.android.model.SmartTimeOrderDetail;

public class SmartTimeOrderDetailAdapter extends BaseListAdapter<SmartTimeOrderDetail> {
    public SmartTimeOrderDetailAdapter(Context context) {
        super(context);
    }


    @Override
    protected View getRealView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // An untagged recycled view is treated like a missing one and re-inflated, since it has no
        // holder to reuse.
        if (convertView == null || convertView.getTag() == null) {
            convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.item_smart_time_order_detail, null);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //赋值
        SmartTimeOrderDetail orderDetail = getItem(position);
        // A null item leaves a reused row showing the previous item's four values.
        if (orderDetail != null) {
            holder.start.setText(orderDetail.getStart());
            holder.end.setText(orderDetail.getEnd());
            holder.date.setText(orderDetail.getDate());
            holder.fee.setText(orderDetail.getFee());
        }


        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.start)
        AppCompatTextView start;
        @BindView(R.id.end)
        AppCompatTextView end;
        @BindView(R.id.date)
        AppCompatTextView date;
        @BindView(R.id.fee)
        AppCompatTextView fee;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
