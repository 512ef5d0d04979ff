/*
 * Lists driving-school reviews in an adapter view, each row with a round avatar, the reviewer's
 * name, a date and the review text. Avatars load through Glide as bitmaps and are cut to a circle
 * before display, while rows without an image show the default avatar. Rows are reused through a
 * ViewHolder kept in each view's tag.
 */
package com.torlalio.android.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.torlalio.android.R;
import com.torlalio.android.model.SchoolDiscuss;
import com.torlalio.android.utils.ImageUtils;

/**
 * 驾校评价
 */

public class SchoolDiscussAdapter extends BaseListAdapter<SchoolDiscuss> {

    public SchoolDiscussAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getRealView(int position, View convertView, ViewGroup parent) {
        // holder is final so the anonymous Glide target below can use it.
        final ViewHolder holder;
        if (convertView == null || convertView.getTag() == null) {
            convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.item_school_discuss, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SchoolDiscuss item = getItem(position);
        // When the item has no image, no request is made; a pending load is cancelled and the
        // default avatar is shown.
        if (!TextUtils.isEmpty(item.getImg())) {
            // The same default avatar is the placeholder while loading and the error image on
            // failure. Because the request targets holder.profile, Glide replaces any earlier load
            // on this reused view.
            Glide.with(getContext()).load(ImageUtils.getFullPath(item.getImg())).asBitmap().error(R.drawable.ic_avatar03).placeholder(R.drawable.ic_avatar03).into(new BitmapImageViewTarget(holder.profile) {
                @Override
                protected void setResource(Bitmap resource) {
                    // setResource is overridden so the loaded bitmap is shown as a circular
                    // RoundedBitmapDrawable instead of being set on the view as it is.
                    RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(SchoolDiscussAdapter.this.getContext().getResources(), resource);
                    circularBitmapDrawable.setCircular(true);
                    holder.profile.setImageDrawable(circularBitmapDrawable);
                }
            });
        } else {
            Glide.clear(holder.profile);
            holder.profile.setImageResource(R.drawable.ic_avatar03);
        }
        holder.name.setText(item.getName());
        holder.date.setText(item.getDate());
        holder.content.setText(item.getContent());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.profile)
        AppCompatImageView profile;
        @BindView(R.id.name)
        AppCompatTextView name;
        @BindView(R.id.date)
        AppCompatTextView date;
        @BindView(R.id.content)
        AppCompatTextView content;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
