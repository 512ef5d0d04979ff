// Stand-in for EasyRecyclerView, the fork built on SmartRefreshLayout (not served by any registry here): a RecyclerView in a pull-to-refresh layout, with progress and empty views.
package com.jude.easyrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * XML attributes read by name: app:layout_empty and app:layout_progress (layouts shown instead of
 * the list while it is empty / before the adapter's first change); without them a plain TextView
 * and ProgressBar are used.
 */
public class EasyRecyclerView extends FrameLayout {

    private final Refresher mRefresher;
    private final RecyclerView mRecyclerView;
    private final View mEmptyView;
    private final View mProgressView;

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int emptyRes = 0, progressRes = 0;
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("layout_empty".equals(attrs.getAttributeName(i))) emptyRes = attrs.getAttributeResourceValue(i, 0);
            if ("layout_progress".equals(attrs.getAttributeName(i))) progressRes = attrs.getAttributeResourceValue(i, 0);
        }
        FrameLayout content = new FrameLayout(context);
        mRecyclerView = new RecyclerView(context);
        content.addView(mRecyclerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        LayoutInflater inflater = LayoutInflater.from(context);
        if (emptyRes != 0) {
            mEmptyView = inflater.inflate(emptyRes, content, false);
        } else {
            TextView empty = new TextView(context);
            empty.setGravity(Gravity.CENTER);
            empty.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mEmptyView = empty;
        }
        content.addView(mEmptyView);
        if (progressRes != 0) {
            mProgressView = inflater.inflate(progressRes, content, false);
        } else {
            mProgressView = new ProgressBar(context);
            mProgressView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        content.addView(mProgressView);
        mRefresher = new Refresher(context);
        mRefresher.addView(content, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // a pull starts a refresh only when the list is scrolled to its top
        mRefresher.setOnChildScrollUpCallback((parent, child) ->
                mRecyclerView.getVisibility() == VISIBLE && mRecyclerView.canScrollVertically(-1));
        addView(mRefresher, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        show(mRecyclerView);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    /** Shows the progress view until the adapter first changes, then the list, or the empty view while it holds no item. */
    public void setAdapterWithProgress(final RecyclerArrayAdapter adapter) {
        mRecyclerView.setAdapter(adapter);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                show(adapter.getCount() == 0 ? mEmptyView : mRecyclerView);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                onChanged();
            }
        });
        show(mProgressView);
    }

    private void show(View view) {
        mRecyclerView.setVisibility(view == mRecyclerView ? VISIBLE : GONE);
        mEmptyView.setVisibility(view == mEmptyView ? VISIBLE : GONE);
        mProgressView.setVisibility(view == mProgressView ? VISIBLE : GONE);
    }

    public void setRefreshListener(final OnRefreshListener listener) {
        mRefresher.setOnRefreshListener(() -> listener.onRefresh(mRefresher));
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    public RefreshLayout getSwipeRefreshLayout() {
        return mRefresher;
    }

    /** The pull-to-refresh layout: the support library's SwipeRefreshLayout does the gesture. */
    private static class Refresher extends SwipeRefreshLayout implements RefreshLayout {

        Refresher(Context context) {
            super(context);
        }

        @Override
        public RefreshLayout finishRefresh() {
            setRefreshing(false);
            return this;
        }
    }
}
