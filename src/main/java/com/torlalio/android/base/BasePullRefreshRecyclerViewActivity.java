/*
 * Paged list screen with pull-to-refresh. Subclasses supply the adapter, the request for a page
 * and the parsing of each response. initView wires the adapter with more, no-more and error
 * footers, item clicks and the refresh listener, and initData starts the first load through
 * onRefresh. A refresh resets mCurrentPage, and its handler clears and refills the list. Reaching
 * the more footer calls onLoadMore, whose handler appends items. Both handlers pass the parsed
 * items to loadDataSuccess and advance mCurrentPage only on success, so a failed page is retried
 * with the same number.
 */
package com.torlalio.android.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torlalio.android.R;
import com.torlalio.android.api.ApiHttpResponseHandler;
import com.torlalio.android.api.ApiResponse;
import com.torlalio.android.app.AppConstants;
import com.torlalio.android.utils.DialogUtil;
import com.torlalio.android.utils.NetworkUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 下拉刷新、分页加载列表的Activity基类
 */
public abstract class BasePullRefreshRecyclerViewActivity<T> extends BaseActivity implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    private LinearLayoutManager mLinearLayoutManager;
    private RecyclerArrayAdapter<T> mAdapter;

    /**
     * ButterKnife.bind in onCreate sets this through the binding class, so it is ready before
     * initView runs. The layout must contain recyclerView.
     */
    @BindView(R.id.recyclerView)
    EasyRecyclerView mListView;

    @Override
    protected int getLayoutId() {
        // Default layout. A subclass that overrides it must still provide a view with the
        // recyclerView id.
        return R.layout.base_activity_pull_refresh_recyclerview;
    }

    /**
     * Both parsers receive the data string of a successful response. When isLastPage returns true,
     * the more footer stops.
     */
    protected abstract boolean isLastPage(String response);

    protected abstract List<T> getListFromResponse(String response);

    protected abstract void onListItemClick(int position, T itemData);

    protected void onListItemLongClick(int position, T itemData) {
    }

    protected abstract RecyclerArrayAdapter<T> initListViewAdapter();

    /**
     * The result must be delivered to the given handler. nextPage is mCurrentPage at the time of
     * the call.
     */
    protected abstract void requestData(int nextPage, final JsonHttpResponseHandler handler);

    // 初始页
    private boolean isFirst = true;
    // 当前页
    private int mCurrentPage = AppConstants.Page.START_INDEX;

    @Override
    protected void initView() {
        mLinearLayoutManager = new LinearLayoutManager(this);
        mListView.setLayoutManager(mLinearLayoutManager);
        // The adapter is created once here and kept for the life of the activity. Every handler
        // below uses it.
        mListView.setAdapterWithProgress(mAdapter = initListViewAdapter());

        /**
         * 设置查看更多样式
         */
        mAdapter.setMore(R.layout.view_more, this);
        // The more footer calls onLoadMore when it is reached. The no-more footer appears after
        // stopMore.
        mAdapter.setNoMore(R.layout.view_nomore);

        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                // The position comes from the adapter, so itemData is the item at that index in
                // the current list.
                BasePullRefreshRecyclerViewActivity.this.onListItemClick(position, mAdapter.getItem(position));
            }
        });

        mAdapter.setOnItemLongClickListener(new RecyclerArrayAdapter.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(int position) {
                BasePullRefreshRecyclerViewActivity.this.onListItemLongClick(position, mAdapter.getItem(position));
                return true;
            }
        });

        /**
         * 错误显示,点击后继续加载
         */
        mAdapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
            }

            @Override
            public void onErrorClick() {
                // Retrying reuses mCurrentPage, which only changes on success, so the same page is
                // requested again.
                mAdapter.resumeMore();
            }
        });

        if (getToolbar() != null) {
            // A long press on the toolbar scrolls the list back to the first item.
            getToolbar().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    getListView().getRecyclerView().smoothScrollToPosition(0);
                    return true;
                }
            });
        }

        /**
         * 下拉刷新
         */
        mListView.setRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The pull gesture is forwarded to the same onRefresh that initData uses.
                BasePullRefreshRecyclerViewActivity.this.onRefresh();
            }
        });
        //取消滚动阴影
        mListView.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        initEmptyView();
    }

    public LinearLayoutManager getLayoutManager() {
        return mLinearLayoutManager;
    }

    /**
     * Sets the prompt text when the empty view holds a TextView with the id emptyView. Any other
     * empty layout is left alone.
     */
    private void initEmptyView() {
        View emptyView = mListView.getEmptyView();
        if (emptyView != null) {
            View textView = emptyView.findViewById(R.id.emptyView);
            if (textView instanceof TextView) {
                ((TextView) textView).setText(getEmptyPrompt());
            }
        }
    }

    protected String getEmptyPrompt() {
        return getResources().getString(R.string.no_data);
    }

    /**
     * When true, each successful load scrolls to the end of the list.
     */
    protected boolean isGotoLast() {
        return false;
    }

    @Override
    protected void initData() {
        // Without a network the first load is skipped. The more footer is paused, a toast is shown
        // and no request is made.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            mAdapter.pauseMore();
            showToast(R.string.no_network);
            return;
        }
        onRefresh();
    }

    @Override
    public void onLoadMore() {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            mAdapter.pauseMore();
            showToast(R.string.no_network);
            return;
        }
        // Requests the page after the last one loaded. mCurrentPage changes only when the response
        // succeeds.
        requestData(mCurrentPage, mDefaultLoadMoreHandler);
    }

    @Override
    public void onRefresh() {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            // The spinner must be stopped here, because no response will arrive to stop it.
            mListView.getSwipeRefreshLayout().finishRefresh();
            mAdapter.pauseMore();
            showToast(R.string.no_network);
            return;
        }
        // Resets paging so the refresh fetches the first page again.
        mCurrentPage = AppConstants.Page.START_INDEX;
        requestData(mCurrentPage, mDefaultRefreshHandler);
    }

    private final JsonHttpResponseHandler mDefaultLoadMoreHandler = new ApiHttpResponseHandler() {

        @Override
        public void onSuccess(ApiResponse response) {
            try {
                if (response.isSuccess()) {
                    BasePullRefreshRecyclerViewActivity.this.loadDataSuccess(getListFromResponse(response.getData()), isLastPage(response.getData()));
                    isFirst = false;
                    // Advances only after the items were added. For example, once page 2 has
                    // loaded, the next request asks for page 3.
                    mCurrentPage += 1;
                    if (isGotoLast()) {
                        getListView().getRecyclerView().smoothScrollToPosition(getAdapter().getCount());
                    }
                } else {
                    // On a failure reported by the server, loading pauses, the response is shown
                    // in a prompt dialog and the page number stays the same.
                    mAdapter.pauseMore();
                    DialogUtil.showPromptDialog(BasePullRefreshRecyclerViewActivity.this, response);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Errors in the subclass parsers are caught, so a bad page pauses loading instead
                // of crashing.
                mAdapter.pauseMore();
            }
        }

        @Override
        public void onFail(String errorMsg) {
            mAdapter.pauseMore();
            BasePullRefreshRecyclerViewActivity.this.showToast(errorMsg);
        }
    };

    private final JsonHttpResponseHandler mDefaultRefreshHandler = new ApiHttpResponseHandler() {
        @Override
        public void onSuccess(final ApiResponse response) {
            // Stops the pull spinner first, whatever the outcome.
            mListView.getSwipeRefreshLayout().finishRefresh();
            try {
                if (response.isSuccess()) {
                    // Old items are dropped only after a successful response, so a failed refresh
                    // keeps the current list.
                    mAdapter.clear();
                    BasePullRefreshRecyclerViewActivity.this.loadDataSuccess(getListFromResponse(response.getData()), isLastPage(response.getData()));
                    isFirst = false;
                    // A fixed value rather than an increment, so after any refresh the next
                    // load-more asks for page 2.
                    mCurrentPage = 2;
                    if (isGotoLast()) {
                        getListView().getRecyclerView().smoothScrollToPosition(getAdapter().getCount());
                    }
                } else {
                    // On a failure reported by the server, the list is not cleared and the more
                    // footer is left as it is.
                    DialogUtil.showPromptDialog(BasePullRefreshRecyclerViewActivity.this, response);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFail(String errorMsg) {
            mListView.getSwipeRefreshLayout().finishRefresh();
            BasePullRefreshRecyclerViewActivity.this.showToast(errorMsg);
        }
    };

    /**
     * Public, so a subclass can feed items from elsewhere. It re-applies the empty prompt, appends
     * the items and ends paging when isLastPage is true.
     */
    public void loadDataSuccess(List<T> data, boolean isLastPage) {
        initEmptyView();
        mAdapter.addAll(data);
        if (isLastPage) {
            mAdapter.stopMore();
        }
    }

    protected RecyclerArrayAdapter getAdapter() {
        return mAdapter;
    }

    protected EasyRecyclerView getListView() {
        return mListView;
    }

    /**
     * False once any page has loaded successfully, whether by refresh or by load-more.
     */
    protected boolean isFirstLoad() {
        return isFirst;
    }

}
