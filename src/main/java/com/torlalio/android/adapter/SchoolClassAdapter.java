/*
 * Shows a driving school's class offers in an adapter view: class name, struck-through original
 * price, current price with a yuan sign, class type and trainee count. Tapping a row's newOrder
 * view opens FillSignUpInformationActivity for that class. Rows are reused through a ViewHolder
 * kept in each view's tag.
 */
package com.torlalio.android.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlalio.android.R;
import com.torlalio.android.activities.FillSignUpInformationActivity;
import com.torlalio.android.model.SchoolClass;

import java.util.Locale;

/**
 * 驾校班型
 */

public class SchoolClassAdapter extends BaseListAdapter<SchoolClass> {
    private String mSchoolId;

    public SchoolClassAdapter(Context context) {
        super(context);
    }
    public void setSchoolId(String schoolId) {
        mSchoolId = schoolId;
    }
    @Override
    protected View getRealView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null || convertView.getTag() == null) {
            convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.item_school_class, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.oPrice.getPaint().setAntiAlias(true);//抗锯齿
        // setFlags replaces the whole flag set, so anti-aliasing is given again next to
        // strike-through; this runs on every bind, whether the row is new or reused.
        holder.oPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        final SchoolClass schoolClass = getItem(position);
        holder.dscname.setText(schoolClass.getDscname());
        holder.oPrice.setText(String.valueOf(schoolClass.getoPrice()));
        // The format uses Locale.CHINA, so a current price of 3980 shows as ¥ 3980.
        holder.nPrice.setText(String.format(Locale.CHINA, "¥ %s", String.valueOf(schoolClass.getnPrice())));
        holder.dsctype.setText(schoolClass.getDsctype());
        holder.traineenum.setText(String.valueOf(schoolClass.getTraineenum()));
        // A new listener replaces the old one on each bind, so a reused row opens the class it now
        // shows and not the one it first showed.
        holder.newOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FillSignUpInformationActivity.startActivity(getContext(), schoolClass.getDsid(), schoolClass);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.dscname)
        AppCompatTextView dscname;
        @BindView(R.id.newOrder)
        AppCompatTextView newOrder;
        @BindView(R.id.oPrice)
        AppCompatTextView oPrice;
        @BindView(R.id.nPrice)
        AppCompatTextView nPrice;
        @BindView(R.id.dsctype)
        AppCompatTextView dsctype;
        @BindView(R.id.traineenum)
        AppCompatTextView traineenum;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
