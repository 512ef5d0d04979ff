/*
 * A pull-to-refresh list of coaches with two filter buttons, distance and subject. The distance
 * button opens or closes the distance panel; the subject button only closes that panel when it is
 * open. requestData sends nothing and getListFromResponse returns null, so the list has no data
 * source, and isLastPage never ends paging.
 */
package com.torlalio.android.fragments;

import android.os.Handler;
import android.view.ViewGroup;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlalio.android.R;
import com.torlalio.android.base.BasePullRefreshRecyclerViewFragment;
import com.torlalio.android.model.Coach;
import com.torlalio.android.views.TimingSparringPartnerDistanceView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.List;

/**
 * 介绍：计时-陪练
 */

public class TimingSparringPartnerLeftFragment extends BasePullRefreshRecyclerViewFragment<Coach> implements View.OnClickListener {

    @BindView(R.id.distanceView)
    TimingSparringPartnerDistanceView distanceView;

    private Handler handler = new Handler();

    /**
     * Both buttons reach this method through the click listeners set in the binding class.
     */
    @OnClick({R.id.filterDistance, R.id.filterSubject})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.filterDistance:
                // Distance toggles the panel, so a second tap closes it.
                if(distanceView.isExpand()) {
                    distanceView.collapse();
                } else {
                    distanceView.expand();
                }
                break;
            case R.id.filterSubject:
                // Subject opens nothing itself; it only closes an open distance panel.
                if(distanceView.isExpand()) {
                    distanceView.collapse();
                }
                break;
        }
    }

    @Override
    protected boolean isLastPage(String response) {
        // Always false, so the base class never treats a page as the last one.
        return false;
    }

    @Override
    protected RecyclerArrayAdapter<Coach> initListViewAdapter() {
        // No endpoint serves this list yet: an empty adapter, so no row is ever created.
        return new RecyclerArrayAdapter<Coach>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return null;
            }
        };
    }

    @Override
    protected void requestData(int page, JsonHttpResponseHandler handler) {

    }

    @Override
    protected List<Coach> getListFromResponse(String response) {
        return null;
    }

    @Override
    protected void onListItemClick(int position, Coach coach) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_timing_sparring_partner_left;
    }

}
