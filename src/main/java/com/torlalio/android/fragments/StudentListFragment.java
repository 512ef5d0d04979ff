/*
 * Pages through a coach's students, filtered by the list type from the "type" argument and by a
 * user category chosen in a spinner. Choosing a spinner entry sets the category to its position
 * plus one and refreshes when the network is available. Requests go through CoachManager with
 * type, category and page. Each parsed reply also updates the total count label from "snum".
 */
package com.torlalio.android.fragments;

import android.os.Bundle;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.torlalio.android.R;
import com.torlalio.android.adapter.CoachStudentAdapter;
import com.torlalio.android.app.AppConstants;
import com.torlalio.android.base.BasePullRefreshRecyclerViewFragment;
import com.torlalio.android.biz.CoachManager;
import com.torlalio.android.model.Student;
import com.torlalio.android.utils.JsonUtil;
import com.torlalio.android.utils.NetworkUtil;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 介绍：学员列表
 */

public class StudentListFragment extends BasePullRefreshRecyclerViewFragment<Student> {

    private String mType;
    /**
     * Holds spinner position plus one as a string; "1" matches the first entry.
     */
    private String mCurrentUserType = "1";  //当前选择的查看分类

    @BindView(R.id.totalStudents)
    AppCompatTextView mTvTotalStudents;

    @BindView(R.id.userTypeSpinner)
    AppCompatSpinner mUserTypeSpinner;

    @Override
    protected void getBundleData(Bundle bundle) {
        // The bundle must not be null and should hold "type"; otherwise mType is null.
        mType = bundle.getString("type");
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mUserTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 becomes "1" and position 2 becomes "3".
                mCurrentUserType = String.valueOf(position + 1);
                // With no network the category still changes, so the next refresh uses it; only
                // this request is skipped.
                if(!NetworkUtil.isNetworkAvailable(getContext())) {
                   showToast(R.string.no_network);
                } else {
                    onRefresh();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_student_list;
    }

    @Override
    protected void requestData(int page, JsonHttpResponseHandler handler) {
        CoachManager.getInstance().apiCoachStudentList(getContext(), mType, mCurrentUserType, page, handler);
    }

    @Override
    protected List<Student> getListFromResponse(String response) {
        List<Student> students = null;
        try {
            JSONObject json = new JSONObject(response);
            String studentStr = json.optString("student");
            // A missing "snum" shows 0. For example, snum 35 gives the label "共35位学员".
            int total = json.optInt("snum", 0);
            // The label is updated as a side effect of parsing each page, and Locale.CHINA fixes
            // the digit formatting.
            mTvTotalStudents.setText(String.format(Locale.CHINA, "共%d位学员", total));
            students = JsonUtil.getObjectList(studentStr, Student.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null when the reply cannot be parsed; the label may already have been updated before the
        // failure.
        return students;
    }

    @Override
    protected RecyclerArrayAdapter<Student> initListViewAdapter() {
        return new CoachStudentAdapter(getContext());
    }

    /**
     * Taps on a student row do nothing.
     */
    @Override
    protected void onListItemClick(int position, Student student) {

    }

    @Override
    protected boolean isLastPage(String response) {
        try {
            JSONObject json = new JSONObject(response);
            String studentStr = json.optString("student");
            List<Student> students = JsonUtil.getObjectList(studentStr, Student.class);
            // Same end rule as the school list: any count other than AppConstants.Page.LENGTH is
            // the last page, and a parse failure is not.
            if (students.size() != AppConstants.Page.LENGTH) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
