/*
 * Draws one comment row. The constructor caches the avatar and the three text views of
 * item_school_discuss, and setData fills them from a SchoolDiscuss. The avatar is loaded as a
 * bitmap through a BitmapImageViewTarget subclass that wraps it in a circular drawable before
 * showing it.
 */
package com.torlalio.android.adapter.viewholder;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torlalio.android.R;
import com.torlalio.android.model.SchoolDiscuss;
import com.torlalio.android.utils.ImageUtils;

/**
 * 评价: one comment row, drawn like SchoolDiscussAdapter's rows with a round avatar.
 */
public class SchoolDiscussHolder extends BaseViewHolder<SchoolDiscuss> {

    private AppCompatImageView mIvProfile;
    private AppCompatTextView mTvName;
    private AppCompatTextView mTvDate;
    private AppCompatTextView mTvContent;

    public SchoolDiscussHolder(ViewGroup parent) {
        super(parent, R.layout.item_school_discuss);
        mIvProfile = itemView.findViewById(R.id.profile);
        mTvName = itemView.findViewById(R.id.name);
        mTvDate = itemView.findViewById(R.id.date);
        mTvContent = itemView.findViewById(R.id.content);
    }

    @Override
    public void setData(SchoolDiscuss data) {
        // A comment without an image shows the default avatar.
        if (TextUtils.isEmpty(data.getImg())) {
            // This cancels a load from an earlier bind of this recycled row, so it cannot later
            // overwrite the default avatar.
            Glide.clear(mIvProfile);
            mIvProfile.setImageResource(R.drawable.ic_avatar03);
        } else {
            // asBitmap is needed so the target receives a Bitmap it can wrap. Only the loaded
            // image passes through setResource, so the placeholder and the error avatar appear
            // unrounded.
            Glide.with(getContext()).load(ImageUtils.getFullPath(data.getImg())).asBitmap().error(R.drawable.ic_avatar03).placeholder(R.drawable.ic_avatar03).into(new BitmapImageViewTarget(mIvProfile) {
                @Override
                protected void setResource(Bitmap resource) {
                    // Overriding setResource replaces the default step that sets the bitmap as it
                    // is. setCircular(true) makes the drawable draw it as a circle.
                    RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getContext().getResources(), resource);
                    circularBitmapDrawable.setCircular(true);
                    mIvProfile.setImageDrawable(circularBitmapDrawable);
                }
            });
        }
        // All three texts are set on every bind, so a reused row shows only this comment's values.
        mTvName.setText(data.getName());
        mTvDate.setText(data.getDate());
        mTvContent.setText(data.getContent());
    }
}
