/*
 * Abstract fragment base that shows a single, unpaged list in a RecyclerView. initView builds the
 * adapter from initListViewAdapter, sets a vertical LinearLayoutManager and wires click and
 * long-click listeners, and initData calls the subclass's requestData. Responses to a request made
 * with getDefaultHttpHandler are parsed through getListFromResponse and replace the adapter
 * contents. The list view is hidden when the result is null or empty and shown again on each
 * successful response.
 */
package com.torlalio.android.base;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.torlalio.android.R;
import com.torlalio.android.adapter.BaseRecyclerViewAdapter;
import com.torlalio.android.api.ApiHttpResponseHandler;
import com.torlalio.android.api.ApiResponse;
import com.torlalio.android.interfaces.OnRecyclerViewItemClickListener;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.List;

/**
 * 基础ListView Fragment类,不带下拉刷新和分页的数据列表Fragment
 */

public abstract class BaseRecyclerViewFragment<T> extends BaseFragment {

    @BindView(R.id.listView)
    RecyclerView mListView;

    /**
     * Created in initListView from the subclass; null until initView runs.
     */
    private BaseRecyclerViewAdapter<T> mAdapter;

    @Override
    protected void initView(View contentView) {
        initListView();
    }

    @Override
    protected void initData() {
        requestData();
    }

    /**
     * 初始化列表
     */
    private void initListView() {
        mAdapter = initListViewAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.setLayoutManager(layoutManager);
        mListView.setItemAnimator(new DefaultItemAnimator());
        mAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                T data = mAdapter.getItemAtPosition(position);
                // A position with no item skips the callback, so subclasses never receive null
                // data.
                if (data == null) {
                    return;
                }
                BaseRecyclerViewFragment.this.onListItemClick(data, position);
            }
        });
        // Long presses use the same listener interface but are routed to onListItemLongClick.
        mAdapter.setOnItemLongClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                T data = mAdapter.getItemAtPosition(position);
                if (data == null) {
                    return;
                }
                BaseRecyclerViewFragment.this.onListItemLongClick(data, position);
            }
        });
        // The adapter is attached only after both listeners are set.
        mListView.setAdapter(mAdapter);
    }

    /**
     * 列表item点击的事件处理
     */
    protected abstract void onListItemClick(T itemData, int position);

    /**
     * 列表item长按事件
     */
    protected void onListItemLongClick(T itemData, int position) {

    }

    /**
     * 加载数据成功后続业务
     *
     * @param data 数据源
     */
    private void loadDataSuccess(List<T> data) {
        // Null data hides the list and keeps the adapter's earlier items.
        if (data == null) {
            mListView.setVisibility(View.GONE);
            return;
        }
        // Clearing first makes each response replace the list rather than append to it.
        mAdapter.clear();
        mAdapter.addItems(data);
        // The handler set the list visible just before this call, so only an empty result hides it
        // again.
        if (mAdapter.getItemCount() == 0) {
            mListView.setVisibility(View.GONE);
        }
    }

    private final JsonHttpResponseHandler mDefaultHttpHandler = new ApiHttpResponseHandler() {
        @Override
        public void onSuccess(ApiResponse response) {
            try {
                if (response.isSuccess()) {
                    // Shown before loading so a previous empty result does not keep the list
                    // hidden.
                    mListView.setVisibility(View.VISIBLE);
                    loadDataSuccess(getListFromResponse(response.getData()));
                } else {
                    // A server-reported failure only shows its message; the list keeps its items.
                    showToast(response.getMessage());
                }
            } catch (Exception e) {
                // Exceptions from the subclass parser are printed and swallowed; the list stays
                // visible with its prior items.
                e.printStackTrace();
            }
        }

        @Override
        public void onFail(String content) {
            showToast(content);
        }
    };

    /**
     * Subclasses pass this handler to their request so responses reach loadDataSuccess.
     */
    protected JsonHttpResponseHandler getDefaultHttpHandler() {
        return mDefaultHttpHandler;
    }

    /**
     * 访问网络获取数据
     */
    protected abstract void requestData();

    /**
     * 初始化ListViewAdapter,必须包含对象泛型
     */
    protected abstract BaseRecyclerViewAdapter<T> initListViewAdapter();

    /**
     * 解析数据
     *
     * @param response 响应数据字符串
     * @return 泛型对象集合
     */
    protected abstract List<T> getListFromResponse(String response);

    /**
     * 空界面显示文字
     */
    protected String getEmptyTip() {
        return getResources().getString(R.string.no_data);
    }

    protected BaseRecyclerViewAdapter<T> getListAdapter() {
        return mAdapter;
    }

    protected RecyclerView getListView() {
        return mListView;
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain a RecyclerView with id listView for the binding to succeed.
        return R.layout.base_fragment_recyclerview;
    }
}
