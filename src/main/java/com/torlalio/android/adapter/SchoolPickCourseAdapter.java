/*
 * Backs a multiple-choice list of courses in which the checked flag lives on each SchoolPickCourse
 * model rather than on the row view. setItemCheckedAtPosition writes that flag and redraws the
 * list, and getCheckedCourse later reads the same flags back. getRealView reuses rows through a
 * ViewHolder stored in the view's tag. It styles each row from the course status and its checked
 * flag.
 */
package com.torlalio.android.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlalio.android.R;
import com.torlalio.android.model.SchoolPickCourse;

import java.util.ArrayList;
import java.util.List;

public class SchoolPickCourseAdapter extends BaseListAdapter<SchoolPickCourse> {
    public SchoolPickCourseAdapter(Context context) {
        super(context);
    }

    /**
     * Keeping the flag on the model means the selection survives row recycling. A null item at the
     * position is ignored and no redraw happens.
     */
    public void setItemCheckedAtPosition(int position, boolean checked) {
        SchoolPickCourse course = getItem(position);
        if (course != null) {
            course.setChecked(checked);
            notifyDataSetChanged();
        }
    }

    /**
     * Builds a new list in adapter order on each call, so the result is empty when nothing is
     * checked. Status is not consulted; only the checked flag decides.
     */
    public List<SchoolPickCourse> getCheckedCourse() {
        List<SchoolPickCourse> courseList = new ArrayList<>();

        for (SchoolPickCourse course : getData()) {
            if (course.isChecked()) {
                courseList.add(course);
            }
        }

        return courseList;

    }


    @Override
    protected View getRealView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Only a tagged view carries a holder, so a recycled view without a tag is replaced by a
        // fresh inflation rather than cast.
        if (convertView == null || convertView.getTag() == null) {
            // Inflating with a null root means the inflater does not apply the item layout's root
            // layout attributes against the parent.
            convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.item_school_pick_course, null);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //赋值
        SchoolPickCourse course = getItem(position);
        // When the item is null, a reused row keeps the previous item's text and styling.
        if (course != null) {
            holder.label.setText(course.getLabel());
            // Only status "1" shows checked or unchecked styling. Status "2" always uses the
            // disabled background. Any other status gets the unchecked look, whatever the checked
            // flag says.
            if ("1".equals(course.getStatus())) {
                if (course.isChecked()) {
                    holder.label.setTextColor(getContext().getResources().getColor(R.color.white));
                    holder.label.setBackgroundResource(R.drawable.shape_bg_school_pick_course_checked);
                    // VISIBLE and INVISIBLE toggle the tick while INVISIBLE still keeps its space
                    // in the layout. For example, a course with status "1" and checked true shows
                    // white text, the checked background and the tick.
                    holder.courseOK.setVisibility(View.VISIBLE);
                } else {
                    holder.label.setTextColor(getContext().getResources().getColor(R.color.font_999999));
                    holder.label.setBackgroundResource(R.drawable.shape_bg_school_pick_course_normal);
                    holder.courseOK.setVisibility(View.INVISIBLE);
                }
            } else if ("2".equals(course.getStatus())) {
                holder.label.setTextColor(getContext().getResources().getColor(R.color.font_999999));
                holder.label.setBackgroundResource(R.drawable.shape_bg_school_pick_course_disabled);
                holder.courseOK.setVisibility(View.INVISIBLE);
            } else {
                holder.label.setTextColor(getContext().getResources().getColor(R.color.font_999999));
                holder.label.setBackgroundResource(R.drawable.shape_bg_school_pick_course_normal);
                holder.courseOK.setVisibility(View.INVISIBLE);
            }
        }
        return convertView;
    }

    /**
     * ButterKnife.bind fills these package-visible fields through the matching binding class,
     * which assigns them directly.
     */
    static class ViewHolder {
        @BindView(R.id.label)
        AppCompatTextView label;
        @BindView(R.id.courseOK)
        AppCompatImageView courseOK;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
