/*
 * Lists refund progress steps in an adapter view, each row showing a step's node, date and
 * content. Each row view keeps its ViewHolder in its tag.
 */
package com.torlalio.android.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlalio.android.R;
import com.torlalio.android.model.RefundProgress;

public class RefundProgressAdapter extends BaseListAdapter<RefundProgress> {

    public RefundProgressAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getRealView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Reuses a row only when its tag holds a ViewHolder; a new row is inflated without a
        // parent and gets its holder as its tag.
        if (convertView == null || convertView.getTag() == null) {
            convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.item_refund_detail_progress, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The item is used without a null check, so getItem must return an entry for every
        // position shown.
        final RefundProgress item = getItem(position);
        holder.content.setText(item.getContent());
        holder.date.setText(item.getDate());
        holder.node.setText(item.getNode());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.node)
        AppCompatTextView node;
        @BindView(R.id.date)
        AppCompatTextView date;
        @BindView(R.id.content)
        AppCompatTextView content;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
