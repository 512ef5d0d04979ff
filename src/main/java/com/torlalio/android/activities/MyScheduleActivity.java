/*
 * Lists the user's course schedule on top of BaseRecyclerViewActivity. requestData asks
 * SchoolManager for the course list using the base class's default handler, and
 * getListFromResponse pulls the "course" entry out of the response data. Tapping a course detail
 * opens CancelCourseActivity, and a RESULT_OK from it reloads the list with the same request.
 */
package com.torlalio.android.activities;

import android.content.Context;
import android.content.Intent;

import com.torlalio.android.adapter.BaseRecyclerViewAdapter;
import com.torlalio.android.adapter.MyScheduleAdapter;
import com.torlalio.android.base.BaseRecyclerViewActivity;
import com.torlalio.android.biz.SchoolManager;
import com.torlalio.android.interfaces.OnSomethingClickListener;
import com.torlalio.android.model.CourseSchedule;
import com.torlalio.android.model.CourseScheduleDetail;
import com.torlalio.android.utils.JsonUtil;

import java.util.List;

import org.json.JSONObject;

public class MyScheduleActivity extends BaseRecyclerViewActivity<CourseSchedule> {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MyScheduleActivity.class));
    }

    @Override
    protected void requestData() {
        SchoolManager.getInstance().apiCourseList(this, getDefaultHttpHandler());
    }

    @Override
    protected List<CourseSchedule> getListFromResponse(String data) {
        // Null is returned when data is not a JSON object or parsing throws; the exception is only
        // printed.
        List<CourseSchedule> courseSchedules = null;
        try {
            JSONObject jsonObject = new JSONObject(data);
            courseSchedules = JsonUtil.getObjectList(jsonObject.optString("course"), CourseSchedule.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return courseSchedules;
    }

    @Override
    protected BaseRecyclerViewAdapter<CourseSchedule> initListViewAdapter() {
        MyScheduleAdapter adapter = new MyScheduleAdapter(this);

        // Acts on clicks on individual course details, not on whole rows, and passes the detail's
        // cid to the cancel screen.
        adapter.setOnCourseDetailClickListener(new OnSomethingClickListener<CourseScheduleDetail>() {
            @Override
            public void onClick(CourseScheduleDetail item, int type) {
                CancelCourseActivity.startActivityForResult(MyScheduleActivity.this, item.getCid());
            }
        });

        return adapter;
    }

    @Override
    protected void onListItemClick(CourseSchedule item, int position) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list is reloaded only for an OK result from CancelCourseActivity; every other result
        // is passed to super and otherwise ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == CancelCourseActivity.REQUEST_CODE) {
                SchoolManager.getInstance().apiCourseList(this, getDefaultHttpHandler());
            }
        }
    }
}
