/*
 * Drives a course-picking screen: initData requests the pick data once, and mSchoolPickHandler
 * fills the coach header, the date grid and the course grid through initUI. Tapping an enabled
 * date sends a new request with a full year-month-day string, and mDateCoursesHandler rebuilds
 * only the course grid through initCourseUI. Course taps add or subtract each slot's time in
 * mTotalMinutes, which updateTotalMinutesUI shows in hours. onClick posts the checked date and
 * courses, and the reply either closes the screen or opens SmartTimeOrderActivity, whose RESULT_OK
 * moves on to MyScheduleActivity.
 */
package com.torlalio.android.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.torlalio.android.R;
import com.torlalio.android.adapter.SchoolPickCourseAdapter;
import com.torlalio.android.adapter.SchoolPickDateAdapter;
import com.torlalio.android.api.ApiHttpResponseHandler;
import com.torlalio.android.api.ApiResponse;
import com.torlalio.android.base.BaseActivity;
import com.torlalio.android.biz.SchoolManager;
import com.torlalio.android.model.SchoolPickCoach;
import com.torlalio.android.model.SchoolPickCourse;
import com.torlalio.android.model.SchoolPickDate;
import com.torlalio.android.model.SchoolPickResponse;
import com.torlalio.android.utils.DialogUtil;
import com.torlalio.android.utils.ImageUtils;
import com.torlalio.android.utils.JsonUtil;
import com.torlalio.android.utils.NetworkUtil;
import com.torlalio.android.views.FixedHeightGridView;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 智能选课页面
 */
public class SmartTimeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These view fields are assigned by SmartTimeActivity_ViewBinding and set back to null in its
     * unbind, so they are usable only between those two calls.
     */
    @BindView(R.id.dsitem)
    AppCompatTextView mTvDsItem;

    @BindView(R.id.dltype)
    AppCompatTextView mTvDlType;

    @BindView(R.id.dscname)
    AppCompatTextView mTvDscName;

    @BindView(R.id.dscimg)
    AppCompatImageView mIvDscImg;

    @BindView(R.id.schoolPickDateGridView)
    GridView mSchoolPickDateGridView;

    @BindView(R.id.schoolPickCourseGridView)
    FixedHeightGridView mSchoolPickCourseGridView;

    /**
     * Both adapters stay null until a successful pick reply carries sdate or course, and onClick
     * returns silently while either one is null.
     */
    private SchoolPickDateAdapter mDateAdapter;
    /**
     * initCourseUI replaces this with a new instance each time a date reply carries a course list,
     * which drops any earlier checks.
     */
    private SchoolPickCourseAdapter mCourseAdapter;

    // 当前年份
    private String mCurrentYear;

    @BindView(R.id.totalMinutes)
    AppCompatTextView mTvTotalMinutes;

    // 课程时长总数
    private int mTotalMinutes = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_smart_time;
    }

    @Override
    protected void initView() {
        // The year is read once here and reused by every later date request.
        Calendar c = Calendar.getInstance();
        mCurrentYear = String.valueOf(c.get(Calendar.YEAR));
    }

    /**
     * Launches with no extras, because all data arrives from the server in initData.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SmartTimeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // Passes null instead of a date string, unlike the date-tap request, and sends the reply
        // to mSchoolPickHandler, which builds every section of the screen.
        SchoolManager.getInstance().apiSchoolPick(this, null, mSchoolPickHandler);
    }

    @OnClick(R.id.btnSubmit)
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Checks run in this order: the adapters exist, a date is checked, at least one course is
        // checked, and the network is up. Only the empty-course case and the network case tell the
        // user why nothing happened.
        if (id == R.id.btnSubmit) {
            if (mDateAdapter == null) {
                return;
            }
            SchoolPickDate checkedDate = mDateAdapter.getCheckedDate();
            if (checkedDate == null) {
                return;
            }

            if (mCourseAdapter == null) {
                return;
            }
            List<SchoolPickCourse> checkedCourse = mCourseAdapter.getCheckedCourse();
            if (checkedCourse == null || checkedCourse.size() == 0) {
                showToast("请选择课程时间段");
                return;
            }
            if (!NetworkUtil.isNetworkAvailable(this)) {
                showToast(R.string.no_network);
                return;
            }
            // The wait dialog is shown only after every check passes, so no early return leaves a
            // dialog to hide.
            showWaitDialog();
            // Sends the checked item's date string as stored, without the year that the date-tap
            // request adds.
            SchoolManager.getInstance().apiSchoolPickCourses(this, checkedDate.getDate(), checkedCourse, mSubmitPickHandler);
        }
    }

    /**
     * Handles the submit reply. It is the only handler that hides a wait dialog, because only the
     * submit path shows one.
     */
    private final JsonHttpResponseHandler mSubmitPickHandler = new ApiHttpResponseHandler() {

        @Override
        public void onSuccess(ApiResponse response) {
            // The wait dialog shown before apiSchoolPickCourses is hidden on both success and failure.
            hideWaitDialog();
            if (response.isSuccess()) {
                try {
                    JSONObject jsonObject = new JSONObject(response.getData());
                    String oid = jsonObject.optString("oid");

                    // An empty or missing oid means selection finished with nothing to pay.
                    // Otherwise the order screen opens for result 113 and this screen stays open.
                    if (TextUtils.isEmpty(oid)) {
                        showToast("选课成功");
                        finish();
                    } else {
                        SmartTimeOrderActivity.startActivityForResult(SmartTimeActivity.this, oid);
                    }
                } catch (Exception e) {
                    // A data string that is not a JSON object ends up here and is only logged. The
                    // screen stays open and the dialog is already hidden.
                    e.printStackTrace();
                }
            } else {
                DialogUtil.showPromptDialog(SmartTimeActivity.this, response);
            }
        }

        @Override
        public void onFail(String message) {
            hideWaitDialog();
            showToast(message);
        }
    };

    ///////////////////////////////////////////////////////////////////////////
    // API
    ///////////////////////////////////////////////////////////////////////////

    private final JsonHttpResponseHandler mSchoolPickHandler = new ApiHttpResponseHandler() {

        @Override
        public void onSuccess(ApiResponse response) {
            // There are three outcomes: success fills the screen, code "0001" shows the message
            // with a button that closes this screen, and any other code shows the standard prompt
            // while the screen stays open.
            if (response.isSuccess()) {
                SchoolPickResponse schoolPick = JsonUtil.getObject(response.getData(), SchoolPickResponse.class);
                initUI(schoolPick);
            } else if ("0001".equals(response.getCode())) {
                DialogUtil.showPromptDialog(SmartTimeActivity.this, response.getMessage(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            } else {
                DialogUtil.showPromptDialog(SmartTimeActivity.this, response);
            }
        }

        @Override
        public void onFail(String message) {
            // A failed first load leaves both adapters null, so the submit button does nothing
            // until the screen is opened again.
            showToast(message);
        }
    };

    /**
     * Used only by the date-tap request.
     */
    private final JsonHttpResponseHandler mDateCoursesHandler = new ApiHttpResponseHandler() {

        @Override
        public void onSuccess(ApiResponse response) {
            // Only the course grid is rebuilt; the coach header and the date grid keep what initUI
            // set.
            if (response.isSuccess()) {
                SchoolPickResponse schoolPick = JsonUtil.getObject(response.getData(), SchoolPickResponse.class);
                initCourseUI(schoolPick);
            } else {
                DialogUtil.showPromptDialog(SmartTimeActivity.this, response);
            }
        }

        @Override
        public void onFail(String message) {
            showToast(message);
        }
    };

    private void updateTotalMinutesUI() {
        // Minutes are shown as hours with a fractional part: 90 becomes "1.5" and 0 becomes "0.0".
        mTvTotalMinutes.setText(String.valueOf(mTotalMinutes / 60.0));
    }

    private void initUI(SchoolPickResponse schoolPick) {
        // A null parse result leaves the screen empty. The try block guards only the setup itself
        // and not the click lambdas, which run later.
        if (schoolPick == null) {
            return;
        }
        try {
            SchoolPickCoach dsCoach = schoolPick.getDsCoach();
            if (dsCoach != null) {
                mTvDsItem.setText(dsCoach.getDsitem());
                mTvDlType.setText(dsCoach.getDltype());
                mTvDscName.setText(dsCoach.getDscname());
                // Without an image path the view keeps its layout default; with a path, a failed
                // load shows ic_avatar01.
                if (!TextUtils.isEmpty(dsCoach.getDscimg())) {
                    // 设置头像
                    Glide.with(this)
                            .load(ImageUtils.getFullPath(dsCoach.getDscimg()))
                            .asBitmap()
                            .error(R.drawable.ic_avatar01)
                            .into(new BitmapImageViewTarget(mIvDscImg) {
                                @Override
                                protected void setResource(Bitmap resource) {
                                    // The loaded bitmap is wrapped in a circular drawable before
                                    // display, so the avatar appears round.
                                    RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), resource);
                                    circularBitmapDrawable.setCircular(true);
                                    mIvDscImg.setImageDrawable(circularBitmapDrawable);
                                }
                            });
                }
            }

            List<SchoolPickDate> sdate = schoolPick.getSdate();
            if (sdate != null) {
                mDateAdapter = new SchoolPickDateAdapter(this);
                mDateAdapter.setData(sdate);
                mSchoolPickDateGridView.setAdapter(mDateAdapter);
                mSchoolPickDateGridView.setOnItemClickListener((parent, view, position, id) -> {
                    SchoolPickDate item = mDateAdapter.getItem(position);
                    if (item == null) {
                        return;
                    }
                    // Dates whose status is false ignore taps without showing any message.
                    if (!item.isStatus()) {
                        return;
                    }
                    // 日期选择下的课程时间需重新获取
                    if (NetworkUtil.isNetworkAvailable(SmartTimeActivity.this)) {
                        // The date is checked only when the network is up, so an offline tap
                        // leaves the previous date checked.
                        mDateAdapter.setItemCheckedAtPosition(position);

                        // 每当重新获取课程时间列表的时候，课程总数必须归零
                        mTotalMinutes = 0;
                        updateTotalMinutesUI();

                        // The year captured once in initView is joined with a hyphen to the date
                        // string (month first) of the tapped item; a month before the current one
                        // lies in the next year. This request reloads only the course grid,
                        // through mDateCoursesHandler.
                        String date = mDateAdapter.getItem(position).getDate();
                        int year = Integer.parseInt(mCurrentYear);
                        // Example: with the current month at 11, a date starting with 2 gives 2 <
                        // 11, so the year goes up by one; a date starting with 11 or 12 keeps the
                        // current year.
                        if (Integer.parseInt(date.substring(0, date.indexOf('-'))) < Calendar.getInstance().get(Calendar.MONTH) + 1) {
                            year++;
                        }
                        SchoolManager.getInstance().apiSchoolPick(
                                SmartTimeActivity.this,
                                String.format(Locale.CHINA, "%s-%s", year, date),
                                mDateCoursesHandler);
                    } else {
                        showToast(R.string.no_network);
                    }
                });
            }

            List<SchoolPickCourse> course = schoolPick.getCourse();
            if (course != null) {
                mCourseAdapter = new SchoolPickCourseAdapter(this);
                mCourseAdapter.setData(course);
                mSchoolPickCourseGridView.setAdapter(mCourseAdapter);
                mSchoolPickCourseGridView.setOnItemClickListener((parent, v, position, id) -> {
                    SchoolPickCourse item = mCourseAdapter.getItem(position);
                    // Items with status "2" cannot be toggled. Every other tap flips the item's
                    // check and moves the total by the item's time.
                    if ("2".equals(item.getStatus())) {
                        showToast("当前时间段不可选");
                    } else {
                        mCourseAdapter.setItemCheckedAtPosition(position, !item.isChecked());
                        // 时长
                        if (item.isChecked()) {
                            // Example: checking slots of 60 and 30 gives 90, shown as 1.5;
                            // unchecking the 30 brings the total back to 60.
                            mTotalMinutes += item.getTime();
                        } else {
                            mTotalMinutes -= item.getTime();
                        }
                        updateTotalMinutesUI();
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Repeats the course part of initUI for a date reply, with an added null check on the tapped
     * item. The date tap has already set mTotalMinutes to zero, which matches the fresh adapter
     * with nothing checked.
     */
    private void initCourseUI(SchoolPickResponse schoolPick) {
        if (schoolPick == null) {
            return;
        }
        try {
            List<SchoolPickCourse> course = schoolPick.getCourse();
            if (course != null) {
                mCourseAdapter = new SchoolPickCourseAdapter(this);
                mCourseAdapter.setData(course);
                mSchoolPickCourseGridView.setAdapter(mCourseAdapter);
                mSchoolPickCourseGridView.setOnItemClickListener((parent, v, position, id) -> {
                    SchoolPickCourse item = mCourseAdapter.getItem(position);
                    if (item == null) {
                        return;
                    }
                    if ("2".equals(item.getStatus())) {
                        showToast("当前时间段不可选");
                    } else {
                        mCourseAdapter.setItemCheckedAtPosition(position, !item.isChecked());

                        // 时长
                        if (item.isChecked()) {
                            mTotalMinutes += item.getTime();
                        } else {
                            mTotalMinutes -= item.getTime();
                        }
                        updateTotalMinutesUI();
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the order screen moves on to MyScheduleActivity and closes this
        // one. Any other result keeps this screen open for another submit.
        if (requestCode == SmartTimeOrderActivity.REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                MyScheduleActivity.startActivity(this);
                finish();
            }
        }
    }
}
