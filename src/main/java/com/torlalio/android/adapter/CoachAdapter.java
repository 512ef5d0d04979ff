/*
 * Builds the rows of a coach list: each row shows a round photo, the dscname text, a dscage label
 * and the student and assess values. Row views are recycled through a ViewHolder kept in the view
 * tag. Photos load asynchronously with Glide into the holder's image view.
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
import com.torlalio.android.model.Coach;
import com.torlalio.android.utils.ImageUtils;

import java.util.Locale;

public class CoachAdapter extends BaseListAdapter<Coach> {
    public CoachAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getRealView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view without a holder tag is inflated again; otherwise its holder is reused,
        // so every field below must be set again on each bind.
        if (convertView == null || convertView.getTag() == null) {
            convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.item_coach, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Coach item = getItem(position);
        // Kept as a final local so the anonymous Glide target below can set the drawable on it.
        final AppCompatImageView image = holder.dscimg;
        if (item != null) {
            // The photo is loaded only when a path is present, and the path is first expanded
            // through ImageUtils. Without one the default avatar is shown.
            if (!TextUtils.isEmpty(item.getDscimg())) {
                Glide.with(getContext())
                        .load(ImageUtils.getFullPath(item.getDscimg()))
                        .asBitmap()
                        .into(new BitmapImageViewTarget(holder.dscimg) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                // Wraps the decoded bitmap in a drawable marked circular, so the
                                // photo is drawn clipped to a circle instead of as a square.
                                RoundedBitmapDrawable circularBitmapDrawable =
                                        RoundedBitmapDrawableFactory.create(CoachAdapter.this.getContext().getResources(), resource);
                                circularBitmapDrawable.setCircular(true);

                                image.setImageDrawable(circularBitmapDrawable);
                            }
                        });
            } else {
                // A recycled row drops the previous coach's photo and its pending load.
                Glide.clear(image);
                image.setImageResource(R.drawable.ic_avatar01);
            }
            holder.dscname.setText(item.getDscname());
            // The dscage value is wrapped in a fixed label with parentheses: 5 shows as "(5年教龄)".
            holder.dscage.setText(String.format(Locale.CHINA, "(%s年教龄)", item.getDscage()));
            // String.valueOf turns the values into text, because an int passed to setText would be
            // taken as a string resource id.
            holder.student.setText(String.valueOf(item.getStudent()));
            holder.assess.setText(String.valueOf(item.getAssess()));
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.dscimg)
        AppCompatImageView dscimg;
        @BindView(R.id.dscname)
        AppCompatTextView dscname;
        @BindView(R.id.dscage)
        AppCompatTextView dscage;
        @BindView(R.id.student)
        AppCompatTextView student;
        @BindView(R.id.assess)
        AppCompatTextView assess;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
