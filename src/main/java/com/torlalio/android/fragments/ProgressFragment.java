/*
 * Lists progress entries in a vertical RecyclerView that is filled only when onRefresh runs while
 * the user is logged in, since initData loads nothing. mProgressHandler reads the response data as
 * JSON, turns its "progress" array string into Progress objects and replaces the adapter's
 * contents. A response that is not a success shows a prompt dialog, and a failed request shows a
 * toast. The handler writes to mAdapter, so initView must have run before any refresh.
 */
package com.torlalio.android.fragments;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.torlalio.android.R;
import com.torlalio.android.adapter.ProgressAdapter;
import com.torlalio.android.api.ApiHttpResponseHandler;
import com.torlalio.android.api.ApiResponse;
import com.torlalio.android.base.BaseFragment;
import com.torlalio.android.biz.SchoolManager;
import com.torlalio.android.biz.UserManager;
import com.torlalio.android.interfaces.OnRecyclerViewItemClickListener;
import com.torlalio.android.interfaces.RefreshListener;
import com.torlalio.android.model.Progress;
import com.torlalio.android.utils.DialogUtil;
import com.torlalio.android.utils.JsonUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.List;

import org.json.JSONObject;

/**
 * 介绍：进度
 */

public class ProgressFragment extends BaseFragment implements RefreshListener {

    @BindView(R.id.listView)
    RecyclerView mListView;

    private ProgressAdapter mAdapter;

    @Override
    protected void initView(View view) {
        initListView();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_progress;
    }

    @Override
    protected String getTitle() {
        return "进度";
    }

    @Override
    public void onRefresh() {
        // When no user is logged in, no request is made and the list keeps whatever it already
        // shows.
        if (UserManager.getInstance().isLoggedIn(getContext())) {
            SchoolManager.getInstance().apiProgress(getContext(), mProgressHandler);
        }
    }

    private void initListView() {
        mAdapter = new ProgressAdapter(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.setLayoutManager(layoutManager);
        mListView.setItemAnimator(new DefaultItemAnimator());
        mListView.setAdapter(mAdapter);

        // A tap looks up the row's item and returns when there is none; no other action follows.
        mAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Progress progress = mAdapter.getItemAtPosition(position);
                if (progress == null) return;
            }
        });
    }

    /**
     * A single handler instance is reused for every refresh request.
     */
    private final JsonHttpResponseHandler mProgressHandler = new ApiHttpResponseHandler() {

        @Override
        public void onSuccess(ApiResponse response) {

            if (response.isSuccess()) {
                try {
                    JSONObject json = new JSONObject(response.getData());
                    String progressStr = json.optString("progress");
                    // optString gives an empty string when "progress" is missing, so such a reply
                    // leaves the list unchanged instead of clearing it.
                    if (!TextUtils.isEmpty(progressStr)) {
                        List<Progress> progresses = JsonUtil.getObjectList(progressStr, Progress.class);
                        // Clearing before adding makes each refresh replace the rows rather than
                        // append duplicates.
                        mAdapter.clear();
                        mAdapter.addItems(progresses);
                    }
                } catch (Exception e) {
                    // A parse error is only printed; the list is not cleared in that case.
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
}
