/*
 * Drives an expandable list of days. Each group row shows the day's weekDate and a note when no
 * one trains that day. Each day has exactly one child row, which holds its own
 * FixedHeightExpandableListView fed by a fresh CoachCourseDetailItemAdapter for that day's morning
 * and afternoon. setData must run before any view is built, since it is where the layout inflater
 * is obtained.
 */
package com.torlalio.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.torlalio.android.R;
import com.torlalio.android.model.CoachCourseDetail;
import com.torlalio.android.views.FixedHeightExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class CoachCourseDetailAdapter extends BaseExpandableListAdapter {
    private List<CoachCourseDetail> mData;

    private LayoutInflater mLayoutInflater;
    private Context mContext;

    public CoachCourseDetailAdapter(Context context) {
        mData = new ArrayList<>();
        mContext = context;
    }

    /**
     * The list must not be null, as getGroupCount reads its size.
     */
    public void setData(List<CoachCourseDetail> data) {
        mData = data;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getGroupCount() {
        return mData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // There is one child per day, and the child row is the container for that day's nested
        // list.
        return 1;
    }

    @Override
    public CoachCourseDetail getGroup(int groupPosition) {
        return mData.get(groupPosition);
    }

    @Override
    public CoachCourseDetail getChild(int groupPosition, int childPosition) {
        // The child is the same day object as its group, since the nested adapter reads both
        // halves of the day from it.
        return mData.get(groupPosition);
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
            convertView = mLayoutInflater.inflate(R.layout.item_coach_course_detail_group, parent, false);
        }
        AppCompatTextView weekDate = (AppCompatTextView) convertView.findViewById(R.id.weekDate);
        CoachCourseDetail groupData = getGroup(groupPosition);
        weekDate.setText(groupData.getWeekDate());

        AppCompatTextView noteTips = (AppCompatTextView) convertView.findViewById(R.id.noteTips);
        // The note is shown only when the morning and afternoon counts sum to zero: 0 and 0 show
        // it, 2 and 0 hide it. INVISIBLE keeps its space, so the row height stays the same.
        if ((groupData.getAfternoon().getNum() + groupData.getMorning().getNum()) == 0) {
            noteTips.setVisibility(View.VISIBLE);
        } else {
            noteTips.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_coach_course_detail_child, parent, false);
        }
        final CoachCourseDetail data = getChild(groupPosition, childPosition);

        FixedHeightExpandableListView listView = (FixedHeightExpandableListView) convertView.findViewById(R.id.listView);

        // A new nested adapter is built on every bind, so the inner list always shows the day now
        // at this position, even in a recycled row.
        final CoachCourseDetailItemAdapter adapter = new CoachCourseDetailItemAdapter(mContext);
        adapter.setData(data);
        listView.setAdapter(adapter);

        listView.setGroupIndicator(null);
        listView.setCacheColorHint(Color.TRANSPARENT); // 取消拖动时的黑色背景
        listView.setChildDivider(null); // 去除分隔线
        listView.setDivider(null); // 去除分隔线


        // The inner adapter's getGroup gives the trainee count of the morning (0) or the afternoon
        // (1). A true result consumes the click, which keeps that group closed.
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // 没有人练车的时段不可展开
                return adapter.getGroup(groupPosition) == 0;
            }
        });

        // Only the first day's child opens a half-day by default: the morning when it has
        // trainees, else the afternoon when it has them, else neither.
        if (groupPosition == 0 && childPosition == 0) {
            if (adapter.getGroup(0) > 0) {
                listView.expandGroup(0, true);
            } else if (adapter.getGroup(1) > 0) {
                listView.expandGroup(1, true);
            }
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
