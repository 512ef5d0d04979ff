/*
 * Abstract fragment base that shows a paged list in an EasyRecyclerView with pull-to-refresh and
 * load-more footers. initView wires the subclass adapter, footer layouts, click callbacks and the
 * refresh listener, and initData starts with onRefresh. Both onRefresh and onLoadMore check the
 * network, then call the subclass's requestData with a page number and one of two shared handlers.
 * The handlers parse through getListFromResponse and isLastPage, feed loadDataSuccess, and alone
 * advance mCurrentPage and clear isFirst on success. initView must run before initData or any
 * load, since it creates mAdapter.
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
 * 带下拉刷新控件的ListView列表分页数据Fragment
 */

public abstract class BasePullRefreshRecyclerViewFragment<T> extends BaseFragment
        implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Assigned by the generated binding class; null before binding and after unbind.
     */
    @BindView(R.id.recyclerView)
    EasyRecyclerView mListView;

    /**
     * Stays true until the first successful response from either handler; read through
     * isFirstLoad.
     */
    private boolean isFirst = true;

    /**
     * Null until initView assigns the subclass adapter; every later method assumes it is set.
     */
    private RecyclerArrayAdapter<T> mAdapter;
    /**
     * Page number handed to requestData, as in BasePullRefreshRecyclerViewActivity. A refresh
     * always resets it to 1.
     */
    private int mCurrentPage = AppConstants.Page.START_INDEX;

    @Override
    protected void initView(View contentView) {
        /*
          1.mListView.setLayoutManager() 设置布局管理器
          2.mListView.setAdapterWithProgress() 设置adapter,带有进度条和空视图
          3.mAdapter.setMore/setNoMore/setError 设置加载更多等多种布局
          4.mAdapter.setOnItemClickListener 设置item点击回调,注意回调中position>=0
          5.mListview.setRefreshListener() 设置下拉刷新回调
         */
        mListView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Assigning inside the call makes mAdapter available to the setMore, setNoMore and
        // listener calls that follow.
        mListView.setAdapterWithProgress(mAdapter = initListViewAdapter());
        // Registers this fragment as the load-more listener, so reaching the footer calls
        // onLoadMore.
        mAdapter.setMore(R.layout.view_more, this);
        mAdapter.setNoMore(R.layout.view_nomore);
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                onListItemClick(position, mAdapter.getItem(position));
            }
        });
        mAdapter.setOnItemLongClickListener(new RecyclerArrayAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(int position) {
                onListItemLongClick(position, mAdapter.getItem(position));
                // Returning true consumes the long press whatever the subclass does with it.
                return true;
            }
        });
        mAdapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
            }

            @Override
            public void onErrorClick() {
                // Tapping the error footer asks the adapter to resume load-more, so the footer can
                // call onLoadMore again.
                mAdapter.resumeMore();
            }
        });
        mListView.setRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // Pull gestures reach the same onRefresh as the SwipeRefreshLayout interface, so
                // both share one network check and page reset.
                BasePullRefreshRecyclerViewFragment.this.onRefresh();
            }
        });
        mListView.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        // 空页面文字
        View emptyView = mListView.getEmptyView();
        if (emptyView != null) {
            View v = emptyView.findViewById(R.id.emptyView);
            if (v instanceof TextView) {
                ((TextView) v).setText(getEmptyPrompt());
            }
        }
    }

    @Override
    protected void initData() {
        // Without a network no request is made; load-more is paused and the list stays as it is
        // until a later refresh.
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            mAdapter.pauseMore();
            showToast(R.string.no_network);
            return;
        }
        onRefresh();
    }

    @Override
    public void onLoadMore() {
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            mAdapter.pauseMore();
            showToast(R.string.no_network);
            return;
        }
        // Requests the page stored by the last success; after a refresh that is 2.
        requestData(mCurrentPage, mDefaultLoadMoreHandler);
    }

    @Override
    public void onRefresh() {
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            // No handler will run on this path, so the refresh indicator must be finished here or
            // it keeps spinning.
            mListView.getSwipeRefreshLayout().finishRefresh();
            mAdapter.pauseMore();
            showToast(R.string.no_network);
            return;
        }
        // Page trace: refresh asks for START_INDEX, success sets 2, the next load-more asks for 2
        // and success makes it 3.
        mCurrentPage = AppConstants.Page.START_INDEX;
        requestData(mCurrentPage, mDefaultRefreshHandler);
    }

    /**
     * Handles load-more responses; only success advances the page, so a failed page is requested
     * again with the same number.
     */
    private final JsonHttpResponseHandler mDefaultLoadMoreHandler = new ApiHttpResponseHandler() {
        @Override
        public void onSuccess(ApiResponse response) {
            try {
                if (response.isSuccess()) {
                    // Both the list and the last-page flag are derived from the same data string.
                    loadDataSuccess(getListFromResponse(response.getData()), isLastPage(response.getData()));
                    isFirst = false;
                    mCurrentPage += 1;
                } else {
                    // A server-reported failure pauses the footer and shows the response in a
                    // prompt dialog.
                    mAdapter.pauseMore();
                    DialogUtil.showPromptDialog(getContext(), response);
                }
            } catch (Exception e) {
                // Any exception from the subclass parsers is printed and the footer paused,
                // leaving the page number unchanged.
                e.printStackTrace();
                mAdapter.pauseMore();
            }
        }

        @Override
        public void onFail(String content) {
            mAdapter.pauseMore();
            showToast(content);
        }
    };

    /**
     * Handles refresh responses; the indicator is finished first so it stops on every outcome,
     * including exceptions.
     */
    private final JsonHttpResponseHandler mDefaultRefreshHandler = new ApiHttpResponseHandler() {
        @Override
        public void onSuccess(ApiResponse response) {
            mListView.getSwipeRefreshLayout().finishRefresh();
            try {
                if (response.isSuccess()) {
                    // Clearing before adding makes the fresh first page replace the old items; if
                    // parsing then throws, the list is left empty.
                    mAdapter.clear();
                    loadDataSuccess(getListFromResponse(response.getData()), isLastPage(response.getData()));
                    isFirst = false;
                    // The first page has loaded, so the next load-more asks for page 2.
                    mCurrentPage = 2;
                } else {
                    DialogUtil.showPromptDialog(getContext(), response);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFail(String content) {
            // Failure keeps the current items and only stops the indicator and shows the message.
            mListView.getSwipeRefreshLayout().finishRefresh();
            showToast(content);
        }
    };

    /**
     * 访问网络加载更多数据
     *
     * @param nextIndex  下一页的索引
     * @param handler    网络通信响应监听器，已经做相应处理
     */
    protected abstract void requestData(int nextIndex, JsonHttpResponseHandler handler);

    protected abstract RecyclerArrayAdapter<T> initListViewAdapter();

    /**
     * 是否是最后一条数据
     *
     * @param response 响应数据字符串
     * @return true：最后一条数据；false：还有更多数据
     */
    protected abstract boolean isLastPage(String response);

    /**
     * 加载数据成功后続业务
     *
     * @param data       数据源
     * @param isLastPage 是否是最后一页
     */
    public void loadDataSuccess(List<T> data, boolean isLastPage) {
        // Reapplies the empty prompt before adding items, so the empty view shows getEmptyPrompt
        // when the page is empty.
        initEmptyView();
        mAdapter.addAll(data);
        if (isLastPage) {
            // On the last page the footer switches to the no-more layout; otherwise it stays and
            // triggers the next onLoadMore.
            mAdapter.stopMore();
        }
    }

    /**
     * 初始化空布局
     */
    private void initEmptyView() {
        // Sets the text only when the empty view exists and holds a TextView with id emptyView;
        // otherwise nothing changes.
        View emptyView = mListView.getEmptyView();
        if (emptyView != null) {
            View v = emptyView.findViewById(R.id.emptyView);
            if (v instanceof TextView) {
                ((TextView) v).setText(getEmptyPrompt());
            }
        }
    }

    /**
     * 空界面显示文字
     */
    protected String getEmptyPrompt() {
        return getResources().getString(R.string.no_data);
    }

    protected RecyclerArrayAdapter getAdapter() {
        return mAdapter;
    }

    protected EasyRecyclerView getListView() {
        return mListView;
    }

    /**
     * 是否是第一次加载数据
     *
     * @return true：第一次加载数据；false：加载完一页数据
     */
    protected boolean isFirstLoad() {
        // Becomes false after the first successful page from either handler.
        return isFirst;
    }

    /**
     * 解析数据
     *
     * @param response 响应数据字符串
     * @return 泛型对象集合
     */
    protected abstract List<T> getListFromResponse(String response);

    @Override
    protected int getLayoutId() {
        // The layout must contain a view with id recyclerView for the binding to succeed.
        return R.layout.base_fragment_pull_refresh_recyclerview;
    }

    /**
     * 列表item点击的事件处理
     */
    protected abstract void onListItemClick(int position, T itemData);

    /**
     * 列表item长按事件
     */
    protected void onListItemLongClick(int position, T itemData) {

    }
}
