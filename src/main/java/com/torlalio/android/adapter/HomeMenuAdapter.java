/*
 * Lists home screen menu entries as item_home_menu cells, each with a title and an icon.
 * getRealView reuses or inflates the cell, sets the title, and asks Glide to show the item's
 * drawable in the icon view.
 */
package com.torlalio.android.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.torlalio.android.R;
import com.torlalio.android.model.HomeMenu;

public class HomeMenuAdapter extends BaseListAdapter<HomeMenu> {

    public HomeMenuAdapter(Context context) {
        super(context);
    }

    static class ViewHolder {
        @BindView(R.id.name)
        AppCompatTextView menuName;
        @BindView(R.id.icon)
        AppCompatImageView menuIcon;

        public ViewHolder(View view) {

            ButterKnife.bind(this, view);
        }
    }

    @Override
    protected View getRealView(int position, View view, ViewGroup parent) {
        ViewHolder holder;

        if (view == null || view.getTag() == null) {
            view = getLayoutInflater(parent.getContext()).inflate(R.layout.item_home_menu, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        HomeMenu item = getItem(position);

        holder.menuName.setText(item.getTitle());

        // The same drawable is the load source, the placeholder and the error image, so the cell
        // shows that icon whatever the request does. dontAnimate drops the fade-in, so recycled
        // cells switch icons without a transition.
        Glide.with(parent.getContext())
                .load(item.getDrawable())
                .placeholder(item.getDrawable())
                .error(item.getDrawable())
                .dontAnimate()
                .into(holder.menuIcon);

        return view;
    }
}
