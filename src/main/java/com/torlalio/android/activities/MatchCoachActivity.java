/*
 * Coach list screen built on BasePullRefreshRecyclerViewActivity. It supplies the layout, the
 * adapter, response parsing, the last-page test, the page request and the item-click hook that the
 * base class calls.
 */
package com.torlalio.android.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.ViewGroup;

import com.torlalio.android.R;
import com.torlalio.android.base.BasePullRefreshRecyclerViewActivity;
import com.torlalio.android.model.Coach;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.List;

public class MatchCoachActivity extends BasePullRefreshRecyclerViewActivity<Coach> {

    private Handler handler = new Handler();

    /**
     * Plain start with no extras; the screen needs no input from the caller.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MatchCoachActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_match_coach;
    }

    @Override
    protected RecyclerArrayAdapter<Coach> initListViewAdapter() {
        // No endpoint serves this list yet: an empty adapter, so no row is ever created.
        return new RecyclerArrayAdapter<Coach>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return null;
            }
        };
    }

    @Override
    protected List<Coach> getListFromResponse(String response) {
        return null;
    }

    @Override
    protected boolean isLastPage(String response) {
        return false;
    }

    @Override
    protected void requestData(int pageNum, JsonHttpResponseHandler handler) {

    }

    @Override
    protected void onListItemClick(int position, Coach coach) {
    }
}
