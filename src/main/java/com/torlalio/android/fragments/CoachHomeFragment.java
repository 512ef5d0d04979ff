/*
 * Shows a coach's timetable for one day and lets the coach cancel a course from it. initData
 * writes today's date into the header and asks CoachManager for that day's list. The date picker
 * does the same for a chosen day, and both replies go through mTimetableListHandler, which
 * rebuilds the list. A long press opens a context menu whose single item leads through a confirm
 * dialog to a cancel request, and a successful cancel reloads through initData.
 * mCoachTimetableAdapter is replaced on every list reply, so context menu lookups read whichever
 * list was loaded last.
 */
package com.torlalio.android.fragments;

import android.app.DatePickerDialog;
import android.support.v7.widget.AppCompatTextView;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlalio.android.R;
import com.torlalio.android.activities.CoachCourseDetailActivity;
import com.torlalio.android.adapter.CoachTimetableAdapter;
import com.torlalio.android.api.ApiHttpResponseHandler;
import com.torlalio.android.api.ApiResponse;
import com.torlalio.android.base.BaseFragment;
import com.torlalio.android.biz.CoachManager;
import com.torlalio.android.model.CoachTimetable;
import com.torlalio.android.utils.DialogUtil;
import com.torlalio.android.utils.JsonUtil;
import com.torlalio.android.utils.NetworkUtil;
import com.torlalio.android.views.FixedHeightListView;
import com.torlalio.android.views.IOSAlertDialog;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class CoachHomeFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.currentDate)
    AppCompatTextView mTvCurrentDate;
    @BindView(R.id.listView)
    FixedHeightListView mListView;

    /**
     * Set only by initCoachTimetableList, so it stays null until the first successful list reply
     * arrives.
     */
    private CoachTimetableAdapter mCoachTimetableAdapter;
    /**
     * Handles the reply to a cancel request. On success it calls initData, which resets the header
     * to today and reloads today's list even if another day was being shown.
     */
    private final JsonHttpResponseHandler mTimetableCancelHandler = new ApiHttpResponseHandler() {

        @Override
        public void onSuccess(ApiResponse response) {
            if (response.isSuccess()) {
                showToast("取消成功");
                initData();
            } else {
                DialogUtil.showPromptDialog(getContext(), response);
            }
        }

        @Override
        public void onFail(String message) {
            showToast(message);
        }

    };
    private final JsonHttpResponseHandler mTimetableListHandler = new ApiHttpResponseHandler() {

        @Override
        public void onSuccess(ApiResponse response) {
            if (response.isSuccess()) {
                // A parse failure is only printed, so whatever list is already on screen stays
                // there.
                try {
                    // The data payload is a JSON object whose "course" field holds the array of
                    // timetable entries; if that field is missing, optString hands the parser an
                    // empty string.
                    JSONObject jsonObject = new JSONObject(response.getData());
                    List<CoachTimetable> courseList = JsonUtil.getObjectList(jsonObject.optString("course"), CoachTimetable.class);
                    initCoachTimetableList(courseList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                DialogUtil.showPromptDialog(getContext(), response);
            }
        }

        @Override
        public void onFail(String message) {
            showToast(message);
        }

    };

    @Override
    protected void initView(View view) {
        setToolbarTitle("我的课表");
    }

    @Override
    protected void initData() {
        // The pattern gives zero-padded values, for example month 3 as 03, which is the same shape
        // onDateSet builds by hand.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String currentDate = format.format(new Date());
        mTvCurrentDate.setText(currentDate);

        CoachManager.getInstance().apiTimetableList(getContext(), currentDate, mTimetableListHandler);
    }

    /**
     * The picker always opens on the device's current day, not on the date shown in the header.
     */
    private void showChooseDateDialog() {
        Calendar calendar = Calendar.getInstance();
        int mYear = calendar.get(Calendar.YEAR);
        int mMonth = calendar.get(Calendar.MONTH);
        int mDay = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String curDay;
                String curMonth;
                // Pads day and month to two digits so the request date matches the yyyy-MM-dd
                // shape that initData sends.
                if (dayOfMonth < 10) {
                    curDay = String.format(Locale.CHINA, "0%d", dayOfMonth);
                } else {
                    curDay = String.valueOf(dayOfMonth);
                }

                // DatePicker months run from 0 to 11, so a picked month of 2 becomes 3 and is
                // padded to 03; a day of 5 likewise becomes 05.
                monthOfYear = monthOfYear + 1;
                if (monthOfYear < 10) {
                    curMonth = String.format(Locale.CHINA, "0%d", monthOfYear);
                } else {
                    curMonth = String.valueOf(monthOfYear);
                }
                String currentDate = String.format(Locale.CHINA, "%d-%s-%s", year, curMonth, curDay);
                mTvCurrentDate.setText(currentDate);
                // Reuses the list handler, so the chosen day's reply rebuilds the list exactly as
                // today's reply does.
                CoachManager.getInstance().apiTimetableList(getContext(), currentDate, mTimetableListHandler);
            }
        }, mYear, mMonth, mDay);

        datePickerDialog.show();
    }

    @OnClick(R.id.currentDateContainer)
    @Override
    public void onClick(View v) {
        // The id check limits the method to the date container, even though it is reached through
        // the binding listener.
        if (v.getId() == R.id.currentDateContainer) {
            showChooseDateDialog();
        }
    }

    /**
     * cid identifies the course entry to cancel. The request is sent only after the positive
     * button and a network check; the negative button just closes the dialog.
     */
    private void showCancelConfirmDialog(final String cid) {
        new IOSAlertDialog(getContext()).builder().setTitle(R.string.system_prompt).setMessage("确定要取消该课程吗？")
                .setPositiveButton(R.string.ok, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Without a network the request is skipped and only a toast is shown.
                        if (!NetworkUtil.isNetworkAvailable(getContext())) {
                            showToast(R.string.no_network);
                            return;
                        }
                        CoachManager.getInstance().apiTimetableCancel(getContext(), cid, mTimetableCancelHandler);
                    }
                }).setNegativeButton(R.string.cancel, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                    }
                }).show();
    }

    private void initCoachTimetableList(List<CoachTimetable> courseList) {
        // A null parse result becomes an empty list, so the adapter always receives a list and the
        // view clears.
        if (null == courseList) {
            courseList = new ArrayList<>();
        }
        // A fresh adapter for each reply replaces any previous list contents instead of merging
        // with them.
        mCoachTimetableAdapter = new CoachTimetableAdapter(getContext());
        mListView.setAdapter(mCoachTimetableAdapter);
        mCoachTimetableAdapter.setData(courseList);

        // Tapping any non-null entry opens the course detail screen; the entry itself is not
        // passed along.
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            CoachTimetable item = mCoachTimetableAdapter.getItem(position);
            if (null != item) {
                CoachCourseDetailActivity.startActivity(getContext());
            }
        });

        mListView.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {

            @Override
            public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
                // Item id 0 is the value onContextItemSelected checks before starting the cancel
                // flow.
                menu.add(Menu.NONE, 0, Menu.NONE, "停训");
            }
        });
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == 0) {
            // For an AdapterView the menu info carries the long-pressed position, which indexes
            // the adapter built by the latest list reply.
            AdapterView.AdapterContextMenuInfo adapterContextMenuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
            CoachTimetable coachTimetable = mCoachTimetableAdapter.getItem(adapterContextMenuInfo.position);
            showCancelConfirmDialog(coachTimetable.getCid());
        }
        return super.onContextItemSelected(item);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coach_home;
    }

}
