/*
 * Shows the smart driving-study screen: each time it resumes, it requests school data for the
 * user's coordinates and city. It then fills a banner, two count labels, and lists of classes and
 * coaches from the reply. Every reply builds new adapters, so data from the previous load is
 * replaced rather than merged. Tapping a class opens ClassTypeDetailsActivity, and tapping a coach
 * opens CoachDetailsActivity.
 */
package com.torlalio.android.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlalio.android.R;
import com.torlalio.android.adapter.CoachAdapter;
import com.torlalio.android.adapter.SchoolClassAdapter;
import com.torlalio.android.api.ApiHttpResponseHandler;
import com.torlalio.android.api.ApiResponse;
import com.torlalio.android.app.DJXCApplication;
import com.torlalio.android.app.GlideImageLoader;
import com.torlalio.android.base.BaseActivity;
import com.torlalio.android.biz.SchoolManager;
import com.torlalio.android.model.Coach;
import com.torlalio.android.model.IndexCarousel;
import com.torlalio.android.model.SchoolClass;
import com.torlalio.android.model.SchoolLearn;
import com.torlalio.android.utils.DialogUtil;
import com.torlalio.android.utils.ImageUtils;
import com.torlalio.android.utils.JsonUtil;
import com.torlalio.android.views.FixedHeightListView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 智慧学车
 */

public class SmartStudyDriverCarActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.schoolClassListView)
    FixedHeightListView mSchoolClassListView;
    @BindView(R.id.dscNum)
    AppCompatTextView mTvDscNum;
    @BindView(R.id.coachListView)
    FixedHeightListView mCoachListView;
    @BindView(R.id.coachNum)
    AppCompatTextView mTvCoachNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_smart_study_driver_car;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume rather than initData refreshes the screen whenever the user comes
        // back to it, for example from a detail page.
        SchoolManager.getInstance().apiSchoolLearn(this, DJXCApplication.getInstance().getLatitudeAndLongitude(),
                DJXCApplication.getInstance().getCity(), mSchoolLearnHandler);
    }

    /**
     * A successful reply is parsed into SchoolLearn and applied; an error reply shows a prompt
     * dialog and a transport failure shows a toast, leaving the earlier content on screen.
     */
    private final JsonHttpResponseHandler mSchoolLearnHandler = new ApiHttpResponseHandler() {
        @Override
        public void onSuccess(ApiResponse response) {
            if (response.isSuccess()) {
                SchoolLearn schoolLearn = JsonUtil.getObject(response.getData(), SchoolLearn.class);
                initSchoolLearn(schoolLearn);
            } else {
                DialogUtil.showPromptDialog(SmartStudyDriverCarActivity.this, response);
            }
        }

        @Override
        public void onFail(String message) {
            showToast(message);
        }
    };

    private void initSchoolLearn(SchoolLearn schoolLearn) {
        // A null result leaves the screen as it was.
        if (schoolLearn == null) {
            return;
        }
        initBanner(schoolLearn.getCarousel());
        // Counts are shown in parentheses; for example, a value of 12 is shown as "(12)".
        mTvDscNum.setText(String.format(Locale.CHINA, "(%d)", schoolLearn.getDscNum()));
        mTvCoachNum.setText(String.format(Locale.CHINA, "(%d)", schoolLearn.getCoachNum()));
        initSchoolClassListView(schoolLearn.getDsClass());
        initCoachListView(schoolLearn.getDsCoach());
    }

    private void initCoachListView(List<Coach> data) {
        // A fresh adapter is built for each load; its click listener reads items from this
        // adapter, so positions match what is displayed.
        final CoachAdapter adapter = new CoachAdapter(this);
        adapter.setData(data);
        mCoachListView.setFocusable(false);
        mCoachListView.setAdapter(adapter);
        mCoachListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Coach coach = (Coach) adapter.getItem(position);
                // Opens CoachDetailsActivity with the tapped coach's dscid.
                CoachDetailsActivity.startActivity(SmartStudyDriverCarActivity.this, coach.getDscid());
            }
        });
    }

    private void initSchoolClassListView(List<SchoolClass> data) {
        final SchoolClassAdapter adapter = new SchoolClassAdapter(this);
        // The adapter is new, so addData here fills an empty list rather than appending to the old
        // one.
        adapter.addData(data);
        mSchoolClassListView.setFocusable(false);
        mSchoolClassListView.setAdapter(adapter);
        mSchoolClassListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SchoolClass schoolClass = (SchoolClass) adapter.getItem(position);
                // Opens ClassTypeDetailsActivity with the whole class object and null as the
                // second argument.
                ClassTypeDetailsActivity.startActivity(SmartStudyDriverCarActivity.this, null, schoolClass);
            }
        });
    }

    @Override
    @OnClick({R.id.moreCoach})
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    /**
     * Each carousel url is turned into a full image path in list order; the Glide loader and the
     * images are set before start(), so the banner has both when it begins.
     */
    private void initBanner(List<IndexCarousel> carouselList) {
        List<String> images = new ArrayList<>();
        for (IndexCarousel carousel : carouselList) {
            images.add(ImageUtils.getFullPath(carousel.getUrl()));
        }
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setImages(images);
        mBanner.start();
    }

    /**
     * A plain start with no extras; all data is fetched on resume.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SmartStudyDriverCarActivity.class);
        context.startActivity(intent);
    }
}
