// Stand-in for EasyRecyclerView's RecyclerArrayAdapter (not served by any registry here): holds a list of items bound through BaseViewHolders, with a load-more / no-more / error footer row.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnErrorListener {
        void onErrorShow();

        void onErrorClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(int position);
    }

    private static final int FOOTER_TYPE = Integer.MIN_VALUE;
    // footer states; each indexes its layout in mFooterRes
    private static final int NONE = 0, MORE = 1, NO_MORE = 2, ERROR = 3;

    private final List<T> mObjects = new ArrayList<>();
    private final int[] mFooterRes = new int[4];
    private int mState = NONE;
    // true from firing onLoadMore until new items, clear() or resumeMore(), so one page is asked once
    private boolean mLoading;
    private OnLoadMoreListener mLoadMoreListener;
    private OnErrorListener mErrorListener;
    private OnItemClickListener mItemClickListener;
    private OnItemLongClickListener mItemLongClickListener;

    public RecyclerArrayAdapter(Context context) {
    }

    /** Creates the holder of one item row. */
    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    /** Footer shown while more items can be loaded; showing it calls the listener. */
    public void setMore(@LayoutRes int res, OnLoadMoreListener listener) {
        mFooterRes[MORE] = res;
        mLoadMoreListener = listener;
        mState = MORE;
        // with no item there is no footer: nothing changes on screen (a progress view stays up)
        if (!mObjects.isEmpty()) notifyDataSetChanged();
    }

    /** Footer shown after stopMore(). */
    public void setNoMore(@LayoutRes int res) {
        mFooterRes[NO_MORE] = res;
    }

    /** Footer shown after pauseMore(); a tap on it calls onErrorClick. */
    public void setError(@LayoutRes int res, OnErrorListener listener) {
        mFooterRes[ERROR] = res;
        mErrorListener = listener;
    }

    public void stopMore() {
        setState(NO_MORE);
    }

    public void pauseMore() {
        setState(ERROR);
    }

    public void resumeMore() {
        mLoading = false;
        setState(MORE);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mItemLongClickListener = listener;
    }

    /** Appends the items (null counts as none); the footer goes back to load-more. */
    public void addAll(Collection<? extends T> items) {
        if (items != null && !items.isEmpty()) {
            mObjects.addAll(items);
            mLoading = false;
        }
        if (mLoadMoreListener != null) mState = MORE;
        notifyDataSetChanged();
    }

    public void clear() {
        mObjects.clear();
        mLoading = false;
        notifyDataSetChanged();
    }

    /** Number of items, footer excluded. */
    public int getCount() {
        return mObjects.size();
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    private void setState(int state) {
        mState = state;
        notifyDataSetChanged();
    }

    private boolean hasFooter() {
        return !mObjects.isEmpty() && mFooterRes[mState] != 0;
    }

    @Override
    public int getItemCount() {
        return mObjects.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position >= mObjects.size() ? FOOTER_TYPE : 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FOOTER_TYPE) {
            FrameLayout frame = new FrameLayout(parent.getContext());
            frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            frame.setOnClickListener(v -> {
                if (mState == ERROR && mErrorListener != null) mErrorListener.onErrorClick();
            });
            return new BaseViewHolder<Object>(frame);
        }
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        // a holder that handles its own row clicks keeps them
        if (!holder.itemView.hasOnClickListeners()) {
            holder.itemView.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (mItemClickListener != null && position >= 0 && position < getCount()) mItemClickListener.onItemClick(position);
            });
        }
        holder.itemView.setOnLongClickListener(v -> {
            int position = holder.getAdapterPosition();
            return mItemLongClickListener != null && position >= 0 && position < getCount()
                    && mItemLongClickListener.onItemLongClick(position);
        });
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder.getItemViewType() != FOOTER_TYPE) {
            holder.setData(mObjects.get(position));
            return;
        }
        final FrameLayout frame = (FrameLayout) holder.itemView;
        frame.removeAllViews();
        LayoutInflater.from(frame.getContext()).inflate(mFooterRes[mState], frame, true);
        // the footer came into view: ask for the next page (after the layout pass)
        if (mState == MORE && !mLoading) {
            mLoading = true;
            frame.post(() -> {
                if (mState == MORE && mLoadMoreListener != null) mLoadMoreListener.onLoadMore();
            });
        } else if (mState == ERROR && mErrorListener != null) {
            frame.post(mErrorListener::onErrorShow);
        }
    }
}
