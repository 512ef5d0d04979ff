/*
 * Shows a coach's timetable as an expandable list. initData checks the network, shows a wait
 * dialog and requests the timetable from CoachManager. The handler hides the dialog in both
 * outcomes, takes the "detail" entry from the response data, parses it into CoachCourseDetail
 * items and hands them to initList. There each group is tappable only when its morning and
 * afternoon counts add up to more than zero, and the first group starts expanded.
 */
package com.torlalio.android.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;

import com.torlalio.android.R;
import com.torlalio.android.adapter.CoachCourseDetailAdapter;
import com.torlalio.android.api.ApiHttpResponseHandler;
import com.torlalio.android.api.ApiResponse;
import com.torlalio.android.base.BaseActivity;
import com.torlalio.android.biz.CoachManager;
import com.torlalio.android.model.CoachCourseDetail;
import com.torlalio.android.utils.DialogUtil;
import com.torlalio.android.utils.JsonUtil;
import com.torlalio.android.utils.NetworkUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CoachCourseDetailActivity extends BaseActivity {

    @BindView(R.id.listView) ExpandableListView mListView;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, CoachCourseDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * A parse error is caught and printed, so the list is then never set up. A non-success
     * business response is shown in a prompt dialog built from the whole response rather than a
     * toast.
     */
    private final JsonHttpResponseHandler mTimetableDetailHandler = new ApiHttpResponseHandler() {

        @Override
        public void onSuccess(ApiResponse apiResponse) {
            hideWaitDialog();
            if (apiResponse.isSuccess()) {
                try {
                    JSONObject jsonObject = new JSONObject(apiResponse.getData());
                    // optString returns an empty string when the response data has no "detail"
                    // key.
                    String detailJson = jsonObject.optString("detail");
                    List<CoachCourseDetail> list =
                            JsonUtil.getObjectList(detailJson, CoachCourseDetail.class);
                    initList(list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                DialogUtil.showPromptDialog(CoachCourseDetailActivity.this,
                        apiResponse);
            }
        }

        @Override
        public void onFail(String message) {
            hideWaitDialog();
            showToast(message);
        }
    };

    /**
     * A null list becomes an empty one, so the adapter and the size check below always get a list.
     */
    private void initList(List<CoachCourseDetail> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        final CoachCourseDetailAdapter adapter = new CoachCourseDetailAdapter(this);
        final ExpandableListView listView = this.mListView;
        listView.setAdapter(adapter);
        listView.setGroupIndicator(null);
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setChildDivider(null);
        listView.setDivider(null);

        // Returning true consumes the tap and keeps the group as it is. Morning 0 plus afternoon 0
        // gives true, so the group stays collapsed; 2 plus 0 gives false and the list toggles it
        // as usual.
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                CoachCourseDetail item = adapter.getGroup(groupPosition);
                int total = item.getMorning().getNum() + item.getAfternoon().getNum();
                return total == 0;
            }
        });

        adapter.setData(list);

        // The first group is expanded with animation only when one exists, since expanding index 0
        // of an empty list is not possible.
        if (list.size() > 0) {
            listView.expandGroup(0, true);
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showToast(R.string.no_network);
            finish();
            return;
        }
        // The wait dialog shown here is hidden by both callbacks of mTimetableDetailHandler.
        showWaitDialog();
        CoachManager.getInstance().apiTimetableDetail(this, mTimetableDetailHandler);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coach_course_detail;
    }

}
