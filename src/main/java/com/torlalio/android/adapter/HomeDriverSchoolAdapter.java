/*
 * Lists nearby driving schools from IndexSchool items in item_home_driver_school rows. getRealView
 * reuses or inflates the row and sets the name and address. It shows the distance only when one is
 * given, and loads the school image through Glide with a fixed fallback drawable. Each branch sets
 * visibility or image state explicitly, which matters because rows are recycled.
 */
package com.torlalio.android.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.torlalio.android.R;
import com.torlalio.android.model.IndexSchool;
import com.torlalio.android.utils.ImageUtils;

import java.util.Locale;

public class HomeDriverSchoolAdapter extends BaseListAdapter<IndexSchool> {

    public HomeDriverSchoolAdapter(Context context) {
        super(context);
    }

    static class ViewHolder {
        @BindView(R.id.dsName)
        AppCompatTextView dsName;
        @BindView(R.id.dsAddress)
        AppCompatTextView dsAddress;
        @BindView(R.id.range)
        AppCompatTextView range;
        @BindView(R.id.image)
        AppCompatImageView image;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    protected View getRealView(int position, View view, ViewGroup parent) {
        ViewHolder holder;

        if (view == null || view.getTag() == null) {
            view = getLayoutInflater(parent.getContext()).inflate(R.layout.item_home_driver_school, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        IndexSchool item = getItem(position);
        holder.dsName.setText(item.getDsName());
        holder.dsAddress.setText(item.getDsAddress());

        // Both null and empty ranges hide the label. Otherwise the string gets a KM suffix, so
        // "3.5" becomes "3.5KM", and the label is made visible again in case a recycled row had
        // hidden it.
        if (TextUtils.isEmpty(item.getRange())) {
            holder.range.setVisibility(View.GONE);
        } else {
            holder.range.setText(String.format(Locale.CHINA, "%sKM", item.getRange()));
            holder.range.setVisibility(View.VISIBLE);
        }

        // The image is only requested when a path is present. The path goes through
        // ImageUtils.getFullPath first, and a failed load shows ic_img01, as does a school
        // without an image.
        if (!TextUtils.isEmpty(item.getImg())) {

            Glide.with(getContext()).load(ImageUtils.getFullPath(item.getImg()))
                    .error(R.drawable.ic_img01).into(holder.image);
        } else {
            // Clearing first cancels any request still pending on this recycled image view, so it
            // cannot later replace the fallback with another school's picture.
            Glide.clear(holder.image);
            holder.image.setImageResource(R.drawable.ic_img01);
        }

        return view;
    }
}
