/*
 * Fills each row of a detail list with an item's name and value, reusing row views through a
 * ViewHolder stored in the view tag. When fee mode is on, the value is shown as a price.
 */
package com.torlalio.android.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlalio.android.R;
import com.torlalio.android.model.ClassDetailDetail;

import java.util.Locale;

public class ClassDetailDetailAdapter extends BaseListAdapter<ClassDetailDetail> {
    public ClassDetailDetailAdapter(Context context) {
        super(context);
    }

    /**
     * Read on each row bind, so a change shows only when rows are drawn again.
     */
    private boolean isFee;

    public void setIsFee(boolean isFee) {
        this.isFee = isFee;
    }

    @Override
    protected View getRealView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view without a tag is treated like a new one and inflated again.
        if (convertView == null || convertView.getTag() == null) {
            convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.item_class_detail_detail, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ClassDetailDetail item = getItem(position);
        if (item != null) {
            holder.name.setText(item.getName());
            if (isFee) {
                // Fee mode prefixes the value with a yen sign and a space: "120" shows as "¥ 120".
                holder.value.setText(String.format(Locale.CHINA, "¥ %s", item.getValue()));
            } else {
                holder.value.setText(item.getValue());
            }
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.name)
        AppCompatTextView name;
        @BindView(R.id.value)
        AppCompatTextView value;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
