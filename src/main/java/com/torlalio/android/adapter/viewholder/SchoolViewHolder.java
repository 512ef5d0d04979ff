/*
 * Draws one driving-school row from a School. The name and address are shown as they are. The
 * distance gets a KM suffix or is hidden, the fee gets a ¥ prefix or is blank, and the picture is
 * loaded by Glide with a default image.
 */
package com.torlalio.android.adapter.viewholder;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torlalio.android.R;
import com.torlalio.android.model.School;
import com.torlalio.android.utils.ImageUtils;

import java.util.Locale;

/**
 * 驾校列表: one school row with picture, name, address, distance and fee.
 */
public class SchoolViewHolder extends BaseViewHolder<School> {

    private AppCompatImageView mIvImage;
    private AppCompatTextView mTvName;
    private AppCompatTextView mTvAddress;
    private AppCompatTextView mTvRange;
    private AppCompatTextView mTvFee;

    public SchoolViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_school);
        mIvImage = itemView.findViewById(R.id.image);
        mTvName = itemView.findViewById(R.id.dsName);
        mTvAddress = itemView.findViewById(R.id.dsAddress);
        mTvRange = itemView.findViewById(R.id.range);
        mTvFee = itemView.findViewById(R.id.fee);
    }

    @Override
    public void setData(School data) {
        mTvName.setText(data.getDsName());
        mTvAddress.setText(data.getDsAddress());
        // As on the home list: an empty range hides the label, "3.5" shows as "3.5KM".
        if (TextUtils.isEmpty(data.getRange())) {
            // Both branches set visibility, because a recycled row may still be GONE from an
            // earlier school that had no range.
            mTvRange.setVisibility(View.GONE);
        } else {
            mTvRange.setText(String.format(Locale.CHINA, "%sKM", data.getRange()));
            mTvRange.setVisibility(View.VISIBLE);
        }
        // For example, a fee of "2800" shows as "¥ 2800". An empty or null fee sets "", so a
        // reused row does not keep the previous school's fee.
        mTvFee.setText(TextUtils.isEmpty(data.getFee()) ? "" : String.format(Locale.CHINA, "¥ %s", data.getFee()));
        if (TextUtils.isEmpty(data.getImg())) {
            // This cancels any earlier load into this reused view before the default picture is
            // set, so a late image cannot replace it.
            Glide.clear(mIvImage);
            mIvImage.setImageResource(R.drawable.ic_img01);
        } else {
            // ImageUtils.getFullPath turns the stored image value into a loadable path. The
            // default picture appears if loading fails.
            Glide.with(getContext()).load(ImageUtils.getFullPath(data.getImg()))
                    .error(R.drawable.ic_img01).into(mIvImage);
        }
    }
}
