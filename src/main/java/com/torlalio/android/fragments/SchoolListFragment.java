/*
 * Pages through driving schools with pull-to-refresh: the base class calls requestData for a page,
 * then getListFromResponse and isLastPage on the reply. Each request sends the app's location and
 * city, the sort taken from the "sort" argument, and an optional school name. A local search
 * broadcast sets that name from its "searchKey" extra and triggers a refresh. The receiver is
 * registered in initView and removed in onDestroyView, so it lives as long as the view. Tapping a
 * school opens its detail screen by dsid.
 */
package com.torlalio.android.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.torlalio.android.activities.DriverSchoolDetailsActivity;
import com.torlalio.android.adapter.SchoolAdapter;
import com.torlalio.android.app.AppConstants;
import com.torlalio.android.app.DJXCApplication;
import com.torlalio.android.app.LocalBroadcasts;
import com.torlalio.android.base.BasePullRefreshRecyclerViewFragment;
import com.torlalio.android.biz.SchoolManager;
import com.torlalio.android.model.School;
import com.torlalio.android.model.SchoolListSort;
import com.torlalio.android.utils.JsonUtil;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.List;

import org.json.JSONObject;
import org.parceler.Parcels;

/**
 * 介绍：驾校页列表
 */

public class SchoolListFragment extends BasePullRefreshRecyclerViewFragment<School> {

    /**
     * Unwrapped with Parceler from the "sort" argument.
     */
    private SchoolListSort mSort;
    /**
     * Null until a search broadcast arrives; reset whenever the view is rebuilt, so a new view
     * starts without the earlier search.
     */
    private String mSchoolName;
    private final BroadcastReceiver mSearchReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (LocalBroadcasts.ACTION_SEARCH.getAction().equals(intent.getAction())) {
                mSchoolName = intent.getStringExtra("searchKey");
                onRefresh();
            }
        }
    };

    @Override
    protected void getBundleData(Bundle bundle) {
        // Reads getArguments() rather than the bundle parameter, so the fragment must be created
        // with arguments that contain "sort", or this throws.
        mSort = Parcels.unwrap(getArguments().getParcelable("sort"));
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Reset before the receiver is registered, so any search received later takes effect.
        mSchoolName = null;

        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mSearchReceiver,
                new IntentFilter(LocalBroadcasts.ACTION_SEARCH.getAction()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in initView; without it the receiver would outlive the view and
        // refresh a destroyed list.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mSearchReceiver);
    }

    @Override
    protected boolean isLastPage(String response) {
        try {
            JSONObject json = new JSONObject(response);
            String schoolStr = json.optString("school");
            List<School> schools = JsonUtil.getObjectList(schoolStr, School.class);
            // Any count other than the page length ends paging. If the length were 20, a reply of
            // 20 schools keeps paging and a reply of 7 stops it; a full final page costs one more
            // request that comes back short.
            if (schools.size() != AppConstants.Page.LENGTH) {
                return true;
            }
        } catch (Exception e) {
            // A reply that cannot be parsed is not treated as the last page.
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected RecyclerArrayAdapter<School> initListViewAdapter() {
        return new SchoolAdapter(getContext());
    }

    @Override
    protected void requestData(int page, JsonHttpResponseHandler handler) {
        SchoolManager.getInstance().apiGetSchoolList(getContext(),
                DJXCApplication.getInstance().getLatitudeAndLongitude(),
                DJXCApplication.getInstance().getCity(),
                mSchoolName, mSort, page, handler);
    }

    @Override
    protected List<School> getListFromResponse(String response) {
        // Stays null when parsing fails.
        List<School> schools = null;
        try {
            JSONObject json = new JSONObject(response);
            String schoolStr = json.optString("school");
            schools = JsonUtil.getObjectList(schoolStr, School.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return schools;
    }

    @Override
    protected void onListItemClick(int position, School school) {
        // Rows with no School are ignored.
        if (school == null) return;

        DriverSchoolDetailsActivity.startActivity(getContext(), school.getDsid());
    }
}
