/*
 * Splits one day into two fixed groups, 0 for the morning and 1 for the afternoon, each with a
 * single child row. A group's value is that half-day's trainee count, shown in its header. The
 * child row is a FixedHeightGridView filled by a new CoachCourseDetailItemItemAdapter with that
 * half's trainee list. setData must be called before views are built, as it obtains the inflater.
 */
package com.torlalio.android.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.torlalio.android.R;
import com.torlalio.android.model.CoachCourseDetail;
import com.torlalio.android.model.CoachCourseDetailItem;
import com.torlalio.android.views.FixedHeightGridView;

import java.util.List;
import java.util.Locale;

public class CoachCourseDetailItemAdapter extends BaseExpandableListAdapter {

    private CoachCourseDetail mData;

    private LayoutInflater mLayoutInflater;
    private Context mContext;

    public CoachCourseDetailItemAdapter(Context context) {
        // A blank day until setData replaces it with the caller's object.
        mData = new CoachCourseDetail();
        mContext = context;
    }

    public void setData(CoachCourseDetail data) {
        mData = data;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getGroupCount() {
        // There are always two groups, whatever the data holds, and their counts may be 0.
        return 2;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public Integer getGroup(int groupPosition) {
        // Any position other than 0 is read as the afternoon.
        if (groupPosition == 0) {
            return mData.getMorning().getNum();
        }
        return mData.getAfternoon().getNum();
    }

    @Override
    public List<CoachCourseDetailItem> getChild(int groupPosition, int childPosition) {
        if (groupPosition == 0) {
            return mData.getMorning().getTrainee();
        }
        return mData.getAfternoon().getTrainee();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_coach_course_detail_item_group, parent, false);
        }

        AppCompatTextView weekDate = (AppCompatTextView) convertView.findViewById(R.id.weekDate);
        AppCompatTextView num = (AppCompatTextView) convertView.findViewById(R.id.num);
        if (groupPosition == 0) {
            // Headers get fixed labels by position, not from the data: group 0 gets the morning
            // label and group 1 the afternoon one.
            weekDate.setText("上午");
        } else {
            weekDate.setText("下午");
        }
        // The count fills a fixed label: 3 trainees show as "3人练车".
        num.setText(String.format(Locale.CHINA, "%d人练车", getGroup(groupPosition)));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_coach_course_detail_item_child, parent, false);
        }

        FixedHeightGridView gridView = (FixedHeightGridView) convertView.findViewById(R.id.gridView);

        // A fresh grid adapter is made per bind, so a recycled child row always shows the list for
        // its current half-day.
        CoachCourseDetailItemItemAdapter adapter = new CoachCourseDetailItemItemAdapter(mContext);
        adapter.setData(getChild(groupPosition, childPosition));

        gridView.setAdapter(adapter);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
