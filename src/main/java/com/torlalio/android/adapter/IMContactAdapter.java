/*
 * Binds IMContact entries into item_im_contact rows of a RecyclerView through the base adapter's
 * layout id and convert hooks. convert shows a round portrait loaded through Glide or a default
 * avatar, sets the name, and hides the divider under the last row. Every branch sets the image and
 * divider explicitly, since holders are reused across positions.
 */
package com.torlalio.android.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.torlalio.android.R;
import com.torlalio.android.model.IMContact;

public class IMContactAdapter extends BaseRecyclerViewAdapter<IMContact> {

    public IMContactAdapter(Context ctx) {
        super(ctx, false);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_im_contact;
    }

    @Override
    public void convert(RecyclerViewHolder holder, final IMContact contact, int position) {

        // A portrait is only loaded when its URL is non-empty. The avatar drawable shows while
        // loading, if the load fails and when there is no URL.
        final AppCompatImageView imageView = holder.getView(R.id.portrait);
        if (!TextUtils.isEmpty(contact.getPortrait())) {
            Glide.with(getContext())
                    .load(contact.getPortrait())
                    .asBitmap()
                    .error(R.drawable.ic_avatar01)
                    .placeholder(R.drawable.ic_avatar01)
                    .into(new BitmapImageViewTarget(imageView) {
                        @Override
                        protected void setResource(Bitmap bm) {
                            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(IMContactAdapter.this.getContext().getResources(), bm);
                            circularBitmapDrawable.setCircular(true);
                            imageView.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        } else {
            // Cancelling first keeps a load started for this holder's earlier contact from landing
            // after the default avatar is set.
            Glide.clear(imageView);
            imageView.setImageResource(R.drawable.ic_avatar01);
        }

        holder.setText(R.id.name, contact.getName());

        View line = holder.getView(R.id.line);
        // Only the final position hides the divider: with four contacts, position 3 hides it and
        // positions 0 to 2 show it.
        if (position == getItemCount() - 1) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
    }

}
