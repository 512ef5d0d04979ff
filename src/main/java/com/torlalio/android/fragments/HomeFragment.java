/*
 * Drives the home tab: it shows a carousel, a fixed four-entry menu grid, a list of driving
 * schools and a city spinner, all drawn from an index response fetched for the app's current
 * location and city. initView first draws the last cached index, then initData requests a fresh
 * index and the city list. Each successful index reply is redrawn through initIndex and replaces
 * the cache. The city list is reordered so the current city comes first, and picking any other
 * city requests that city's index. Login state, checked on resume and on tab changes, decides
 * between the login link and the avatar and gates most taps.
 */
package com.torlalio.android.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.torlalio.android.R;
import com.torlalio.android.activities.DriverSchoolDetailsActivity;
import com.torlalio.android.activities.LearningProcessActivity;
import com.torlalio.android.activities.LoginActivity;
import com.torlalio.android.activities.MyInformationActivity;
import com.torlalio.android.activities.SchoolListActivity;
import com.torlalio.android.adapter.HomeDriverSchoolAdapter;
import com.torlalio.android.adapter.HomeMenuAdapter;
import com.torlalio.android.api.ApiHttpResponseHandler;
import com.torlalio.android.api.ApiResponse;
import com.torlalio.android.app.DJXCApplication;
import com.torlalio.android.app.GlideImageLoader;
import com.torlalio.android.app.LocalBroadcasts;
import com.torlalio.android.app.TabType;
import com.torlalio.android.base.BaseFragment;
import com.torlalio.android.biz.IndexManager;
import com.torlalio.android.biz.SchoolManager;
import com.torlalio.android.biz.UserManager;
import com.torlalio.android.interfaces.TabChangedListener;
import com.torlalio.android.model.City;
import com.torlalio.android.model.HomeMenu;
import com.torlalio.android.model.Index;
import com.torlalio.android.model.IndexCarousel;
import com.torlalio.android.model.IndexSchool;
import com.torlalio.android.model.LearningProcess;
import com.torlalio.android.utils.DialogUtil;
import com.torlalio.android.utils.ImageUtils;
import com.torlalio.android.utils.JsonUtil;
import com.torlalio.android.views.FixedHeightListView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class HomeFragment extends BaseFragment implements View.OnClickListener, TabChangedListener {

    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.menuGridView)
    GridView mMenuGridView;
    @BindView(R.id.driverSchoolList)
    FixedHeightListView mDriverSchoolList;
    @BindView(R.id.menuLogin)
    AppCompatTextView mTvMenuLogin;
    @BindView(R.id.avatar)
    AppCompatImageView mIvAvatar;
    @BindView(R.id.spinner)
    AppCompatSpinner mCitySpinner;

    /**
     * Filled by mCityHandler and reordered in place by refreshCityList; it stays null until the
     * city request succeeds.
     */
    private List<City> mCityList;

    /**
     * Set from the processNo returned by the current-process request made in onResume; while it is
     * null the fourth menu entry does nothing.
     */
    private LearningProcess mCurrentLearningProcess;

    /**
     * Lets the spinner listener swallow its first callback, which is the selection the Spinner
     * reports on its own after an adapter is set, so only later choices trigger a request.
     */
    private boolean isFirst = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mLocationChangedReceiver, new IntentFilter(LocalBroadcasts.ACTION_LOCATION_CHANGED.getAction()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mLocationChangedReceiver);
    }

    /**
     * Registered in onCreate and unregistered in onDestroy, so location changes reorder mCityList
     * for as long as the fragment exists.
     */
    private final BroadcastReceiver mLocationChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (LocalBroadcasts.ACTION_LOCATION_CHANGED.getAction().equals(intent.getAction())) {
                refreshCityList(mCityList);
            }
        }
    };

    /**
     * Moves the app's current city to the front of the given list in place. Any entry with the
     * same name is removed, then a new City carrying only that name is inserted at index 0. For
     * [A, B, C] with current city B the result is [B, A, C]; with current city D it is [D, A, B,
     * C]. A null list is left alone.
     */
    private void refreshCityList(List<City> cityList) {
        if (cityList != null) {
            City toRemove = null;
            for (City city : cityList) {
                if (city.getName().equals(DJXCApplication.getInstance().getCity())) {
                    toRemove = city;
                    // Only the first match is removed, so a repeated name keeps its later copies.
                    break;
                }
            }
            if (toRemove != null) {
                cityList.remove(toRemove);
            }
            City city = new City();
            city.setName(DJXCApplication.getInstance().getCity());
            cityList.add(0, city);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View rootView) {
        // Built here as well so the menu shows even when there is no cached index; initIndex
        // builds it again.
        initMenuGridView();
        // Draws the last cached index before any network reply, so the screen is not empty; the
        // fresh request made in initData then redraws it.
        String cacheData = UserManager.getInstance().getCachedIndex(getContext());
        if (!TextUtils.isEmpty(cacheData)) {
            Index indexData = JsonUtil.getObject(cacheData, Index.class);
            initIndex(indexData);
        }
    }

    /**
     * The spinner is built from a name array copied from the list, so later changes to the list do
     * not reach the adapter; a selection requests the city named in that array.
     */
    private void initCitySpinner(List<City> cityList) {
        if (cityList == null || cityList.size() == 0) {
            return;
        }
        String[] cityListStr = new String[cityList.size()];
        for (int i = 0; i < cityList.size(); i++) {
            cityListStr[i] = cityList.get(i).getName();
        }
        // Initialize and set Adapter
        ArrayAdapter<String> cityAdapter = new ArrayAdapter<>(
                getContext(), R.layout.item_spinner_select, cityListStr);
        cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mCitySpinner.setAdapter(cityAdapter);

        mCitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (isFirst) {
                    isFirst = false;
                    return;
                }
                // Cities other than the current one are requested by name with this fixed
                // coordinate string.
                String latitudeAndLongitude = "0.0,0.0";
                if (position == 0) {
                    // The first entry is the current city, so use the real location
                    latitudeAndLongitude = DJXCApplication.getInstance().getLatitudeAndLongitude();
                }
                // Uses the name array captured when the spinner was built, so position indexes the
                // order shown in the spinner.
                IndexManager.getInstance()
                        .apiIndex(getContext(), latitudeAndLongitude, cityListStr[position], mIndexHandler);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (UserManager.getInstance().isLoggedIn(getContext())) {
            // INVISIBLE keeps the space of the login link while the avatar is shown; the
            // logged-out branch hides the avatar with GONE.
            mTvMenuLogin.setVisibility(View.INVISIBLE);
            mIvAvatar.setVisibility(View.VISIBLE);

            // Refreshes mCurrentLearningProcess each time the fragment resumes while the user is
            // logged in.
            SchoolManager.getInstance().apiCurrentProcess(getContext(), mCurrentProcessHandler);
        } else {
            mTvMenuLogin.setVisibility(View.VISIBLE);
            mIvAvatar.setVisibility(View.GONE);
        }
    }

    private void initIndex(Index index) {
        if (index == null) {
            return;
        }

        // The avatar image is loaded only when the user is logged in and the profile path is
        // non-empty; otherwise the avatar view is left as it was.
        if (UserManager.getInstance().isLoggedIn(getContext()) && !TextUtils.isEmpty(index.getProfile())) {
            mIvAvatar.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(ImageUtils.getFullPath(index.getProfile()))
                    .asBitmap()
                    .error(R.drawable.ic_avatar01)
                    .placeholder(R.drawable.ic_avatar01)
                    .into(new BitmapImageViewTarget(mIvAvatar) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            // Wraps the loaded bitmap in a circular drawable, so the avatar is
                            // shown round instead of as the square bitmap Glide would set.
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(getContext().getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            mIvAvatar.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        }

        initBanner(index.getCarousel());

        // Rebuilt with a new adapter for every index, since its entries are fixed.
        initMenuGridView();

        initDriverSchoolList(index.getSchool());
    }

    @Override
    protected void initData() {
        // Both requests run independently, so the spinner appears when the city reply arrives,
        // whether or not the index reply has come.
        IndexManager.getInstance()
                .apiIndex(getContext(), DJXCApplication.getInstance().getLatitudeAndLongitude(), DJXCApplication.getInstance().getCity(), mIndexHandler);
        IndexManager.getInstance().apiCityList(getContext(), mCityHandler);
    }

    @Override
    protected void initToolbar(View rootView) {
        super.initToolbar(rootView);
        AppCompatTextView title = getToolbarTitle();
        Drawable drawableRight = getResources().getDrawable(R.drawable.ic_menu_down_arrow);
        // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum size
        // first; a drawable with empty bounds would not be drawn.
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        title.setCompoundDrawables(null, null, drawableRight, null);
        title.setCompoundDrawablePadding(12);
        title.setOnClickListener(v -> {

        });
    }

    @OnClick({R.id.avatar, R.id.menuLogin, R.id.moreDriverSchool})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.avatar:
                MyInformationActivity.startActivity(getContext());
                break;
            case R.id.menuLogin:
                // Started for a result so that onActivityResult can show the avatar and reload the
                // index after a successful login.
                startActivityForResult(new Intent(getActivity(), LoginActivity.class), LoginActivity.REQUEST_CODE);
                break;
            case R.id.moreDriverSchool:
                // Listing all schools needs a login; otherwise the login screen opens through
                // LoginActivity's own helper.
                if (!UserManager.getInstance().isLoggedIn(getContext())) {
                    LoginActivity.startActivityForResult(getActivity());
                } else {
                    SchoolListActivity.startActivity(getContext());
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful login started with LoginActivity.REQUEST_CODE gets here; the index is
        // requested again so the logged-in avatar and data load.
        if (requestCode == LoginActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            mTvMenuLogin.setVisibility(View.INVISIBLE);
            mIvAvatar.setVisibility(View.VISIBLE);

            IndexManager.getInstance()
                    .apiIndex(getContext(), DJXCApplication.getInstance().getLatitudeAndLongitude(), DJXCApplication.getInstance().getCity(), mIndexHandler);
        }
    }

    private void initDriverSchoolList(List<IndexSchool> indexSchools) {
        HomeDriverSchoolAdapter adapter = new HomeDriverSchoolAdapter(getContext());
        adapter.addData(indexSchools);
        mDriverSchoolList.setAdapter(adapter);
        mDriverSchoolList.clearFocus();
        mDriverSchoolList.setFocusable(false);
        // Taps need a login. A null item from the adapter is ignored; otherwise the school's dsid
        // opens its detail screen.
        mDriverSchoolList.setOnItemClickListener((parent, v, position, id) -> {
            if (!UserManager.getInstance().isLoggedIn(getContext())) {
                LoginActivity.startActivityForResult(getActivity());
                return;
            }
            IndexSchool school = adapter.getItem(position);
            if (school == null) {
                return;
            }
            DriverSchoolDetailsActivity.startActivity(getContext(), school.getDsid());
        });
    }

    private void initMenuGridView() {
        HomeMenuAdapter adapter = new HomeMenuAdapter(getContext());
        mMenuGridView.setAdapter(adapter);
        List<HomeMenu> homeMenus = new ArrayList<>();
        homeMenus.add(new HomeMenu("智能学车", R.drawable.ic_launcher_car,
                String.format(Locale.CHINA, "%s://%s", getString(R.string.app_scheme), "page_smart_study")));
        homeMenus.add(new HomeMenu("智能选时", R.drawable.ic_launcher_time,
                String.format(Locale.CHINA, "%s://%s", getString(R.string.app_scheme), "page_smart_time")));
        homeMenus.add(new HomeMenu("智能卡", R.drawable.ic_launcher_card,
                String.format(Locale.CHINA, "%s://%s", getString(R.string.app_scheme), "page_smart_card")));
        homeMenus.add(new HomeMenu("学车流程", R.drawable.ic_launcher_process,
                String.format(Locale.CHINA, "%s://%s", getString(R.string.app_scheme), "page_learning_process")));
        // One column per entry keeps all four entries in a single row.
        mMenuGridView.setNumColumns(homeMenus.size());
        adapter.addData(homeMenus);
        mMenuGridView.clearFocus();
        mMenuGridView.setFocusable(false);
        mMenuGridView.setOnItemClickListener((parent, view, position, id) -> {
            if (!UserManager.getInstance().isLoggedIn(getContext())) {
                LoginActivity.startActivityForResult(getActivity());
                return;
            }
            // The fourth entry opens the learning process screen with the process loaded in
            // onResume, not through its URI. It does nothing until that process has arrived.
            if (position == 3) {
                if (mCurrentLearningProcess != null) {
                    LearningProcessActivity.startActivity(getContext(), mCurrentLearningProcess);
                }
                return;
            }
            if (TextUtils.isEmpty(adapter.getItem(position).getAction())) {
                return;
            }
            // The other entries open their app-scheme URI as a browsable view intent in a new
            // task, so the activity registered for that scheme handles it.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adapter.getItem(position).getAction()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            startActivity(intent);
        });
    }

    /**
     * Maps the url of each carousel entry to a full path through ImageUtils, then hands the list
     * to the Banner, which loads the images with GlideImageLoader and is then started.
     */
    private void initBanner(List<IndexCarousel> carousels) {
        List<String> images = new ArrayList<>();
        for (IndexCarousel carousel : carousels) {
            images.add(ImageUtils.getFullPath(carousel.getUrl()));
        }
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setImages(images);
        mBanner.start();
    }

    @Override
    public void onTabChanged(TabType type) {
        // Only the login link is toggled here; the avatar is handled by onResume and initIndex.
        if (UserManager.getInstance().isLoggedIn(getContext())) {
            mTvMenuLogin.setVisibility(View.INVISIBLE);
        } else {
            mTvMenuLogin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected String getTitle() {
        // The toolbar title is the app's current city at the time the title is built.
        return DJXCApplication.getInstance().getCity();
    }

    /**
     * Shared by initData, the spinner and onActivityResult, so every index reply is drawn and
     * cached the same way.
     */
    private final JsonHttpResponseHandler mIndexHandler = new ApiHttpResponseHandler() {

        @Override
        public void onSuccess(ApiResponse response) {
            // Nothing is drawn or cached once the fragment is no longer attached.
            if (getContext() == null) {
                return;
            }
            if (response.isSuccess()) {
                Index indexData = JsonUtil.getObject(response.getData(), Index.class);
                initIndex(indexData);
                // The raw data string is cached, and initView parses it when the fragment is next
                // created.
                UserManager.getInstance().cacheIndex(getContext(), response.getData());
            } else {
                if (getContext() != null) {
                    DialogUtil.showPromptDialog(getContext(), response);
                }
            }
        }

        @Override
        public void onFail(String msg) {
            showToast(msg);
        }

    };

    private final JsonHttpResponseHandler mCityHandler = new ApiHttpResponseHandler() {

        @Override
        public void onSuccess(ApiResponse response) {
            if (response.isSuccess()) {
                try {
                    JSONObject data = new JSONObject(response.getData());
                    // The cities sit under the "city" key of the data object. A parsing error is
                    // printed and the spinner is left unbuilt.
                    mCityList = JsonUtil.getObjectList(data.optString("city"), City.class);
                    // Reordered before the spinner is built so that position 0 is the current
                    // city, which the spinner listener relies on.
                    refreshCityList(mCityList);
                    if (mCityList.size() > 0) {
                        initCitySpinner(mCityList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFail(String msg) {
            showToast(msg);
        }

    };

    private final JsonHttpResponseHandler mCurrentProcessHandler = new ApiHttpResponseHandler() {

        @Override
        public void onSuccess(ApiResponse response) {
            if (response.isSuccess()) {
                try {
                    JSONObject result = new JSONObject(response.getData());
                    // An empty processNo keeps the process loaded earlier.
                    String processNo = result.optString("processNo");
                    if (!TextUtils.isEmpty(processNo)) {
                        mCurrentLearningProcess = LearningProcess.toLearningProcess(processNo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (getContext() != null) {
                    DialogUtil.showPromptDialog(getContext(), response);
                }
            }
        }

        @Override
        public void onFail(String msg) {
            showToast(msg);
        }

    };

}
