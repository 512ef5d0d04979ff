/*
 * Base RecyclerView adapter that keeps a list of items, builds one row layout per item and, when
 * paging is on, appends one footer row after the data. Subclasses give the row layout id and fill
 * each row in convert. onBindViewHolder wires click and long-click callbacks that report the
 * holder's current adapter position. The add and remove helpers create the list on first use
 * through checkListNull and send the narrowest notify call they can. Swipe dismissal arrives
 * through onItemDismiss and is only forwarded to the dismiss listener.
 */
package com.torlalio.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torlalio.android.R;
import com.torlalio.android.interfaces.ItemTouchHelperAdapter;
import com.torlalio.android.interfaces.OnRecyclerViewItemClickListener;
import com.torlalio.android.interfaces.OnSomethingClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView适配器基类
 * 泛型：ItemDataType：对应的每个Item的实体类型
 */
public abstract class BaseRecyclerViewAdapter<ItemDataType> extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ItemTouchHelperAdapter {

    private static final String TAG = "BaseRecyclerViewAdapter";

    protected Context mContext;// 上下文

    /**
     * Stays null until the first add call runs checkListNull, so until then getItemCount is 0 even
     * with paging on.
     */
    private List<ItemDataType> mData;// 数据源

    private OnRecyclerViewItemClickListener mOnItemClickListener;// RecyclerView的Item的点击事件
    private OnRecyclerViewItemClickListener mOnItemLongClickListener;// RecyclerView的Item的长按事件
    private OnSomethingClickListener<ItemDataType> mOnItemDismissListener;// RecyclerView的Item的移除事件

    public void setOnItemClickListener(OnRecyclerViewItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnRecyclerViewItemClickListener onItemLongClickListener) {
        this.mOnItemLongClickListener = onItemLongClickListener;
    }

    public void setOnItemDismissListener(OnSomethingClickListener<ItemDataType> onItemDismissListener) {
        this.mOnItemDismissListener = onItemDismissListener;
    }

    private LayoutInflater mInflater;// inflater

    private View mFooterView;// 脚布局的view

    private boolean mIsSupportPaging;// 是否支持分页

    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_FOOTER = 1;

    /**
     * The footer view is inflated once here and reused by every footer holder. With paging off it
     * is still built, but no footer holder is ever created.
     */
    public BaseRecyclerViewAdapter(Context context, boolean isSupportPaging) {
        this.mContext = context;
        this.mIsSupportPaging = isSupportPaging;
        mInflater = LayoutInflater.from(context);

        mFooterView = View.inflate(mContext, R.layout.view_listview_footer, null);
        mFooterView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    // 获取ItemView的布局ID
    // 将每个item的数据与每个item的View绑定的View操作
    public abstract int getItemLayoutId();

    /**
     * Called from onBindViewHolder for data rows only, after the click listeners are attached. The
     * position is the index into the data list.
     */
    public abstract void convert(RecyclerViewHolder holder, ItemDataType item, int position);

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Returning false reports that no move took place, so items are never reordered here.
        return false;
    }

    @Override
    public void onItemDismiss(int position) {
        // The item is null when position lies outside the data. The listener receives it with the
        // position and must remove the row itself, for example through removeItemAtPosition.
        if (mOnItemDismissListener != null) {
            ItemDataType item = getItemAtPosition(position);
            mOnItemDismissListener.onClick(item, position);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Footer holders fail this check, so nothing is bound on them. Listeners are set again on
        // each bind because holders are reused for other rows.
        if (holder instanceof RecyclerViewHolder) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at the tap, so a row moved since its bind reports
                    // where it is now.
                    int adapterPosition = holder.getAdapterPosition();
                    if (mData != null && null != getItemAtPosition(adapterPosition) && mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, adapterPosition);
                    }
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The long press is consumed only when a listener is set; otherwise returning
                    // false lets the view handle it normally. Unlike the click, this position is
                    // not checked against the data.
                    if (mOnItemLongClickListener != null) {
                        mOnItemLongClickListener.onItemClick(v, holder.getAdapterPosition());
                        return true;
                    }
                    return false;
                }
            });
            convert((RecyclerViewHolder) holder, mData.get(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any other view type returns null, and getItemViewType only produces these two constants.
        if (viewType == VIEW_TYPE_ITEM) {
            return RecyclerViewHolder.getViewHolder(LayoutInflater.from(this.mContext).inflate(getItemLayoutId(), parent, false));
        }
        if (viewType == VIEW_TYPE_FOOTER) {
            return new RecyclerFooterViewHolder(mFooterView);
        }
        return null;
    }

    /**
     * 获取底部加载view
     */
    public View getFooterView() {
        return mFooterView;
    }

    /**
     * 当前Adapter的Item总个数
     *
     * @return Item的总个数
     */
    @Override
    public int getItemCount() {
        if (mData == null) {
            return 0;
        } else {
            // With paging on, one extra slot holds the footer: 10 items give a count of 11.
            if (mIsSupportPaging) {
                return mData.size() + 1;
            } else {
                return mData.size();
            }
        }
    }

    /**
     * 获取数据源的大小
     */
    public int getDataSize() {
        if (mData == null) {
            return 0;
        }
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (mIsSupportPaging) {
            // Only the last position is the footer. With 10 items the count is 11, so position 10
            // is the footer and 0 to 9 are items. An empty but existing list with paging gives a
            // count of 1, so position 0 is the footer.
            if (position + 1 == getItemCount()) {
                return VIEW_TYPE_FOOTER;
            } else {
                return VIEW_TYPE_ITEM;
            }
        } else {
            return VIEW_TYPE_ITEM;
        }
    }

    /**
     * 向数据源添加一项
     */
    public void addItem(ItemDataType item) {
        if (item == null) {
            Log.i(TAG, "addItem: item == null");
        }
        checkListNull();
        mData.add(item);
        // The new item sits at the last index: adding to 3 items makes 4, and position 3 is
        // reported as inserted.
        notifyItemInserted(mData.size() - 1);
    }

    /**
     * 向数据源的指定位置添加一项
     */
    public void addItemAtPosition(int position, ItemDataType item) {
        if (item == null) {
            Log.i(TAG, "addItemAtPosition: item == null");
        }
        if (position < 0) {
            Log.i(TAG, "addItemAtPosition: position < 0");
        }
        // A full refresh is used here, since every row after position shifts down by one.
        checkListNull();
        mData.add(position, item);
        notifyDataSetChanged();
    }

    /**
     * 获取数据源指定位置的项
     */
    public ItemDataType getItemAtPosition(int position) {
        // Each bad case logs and returns null instead of throwing, so callers such as the click
        // handler can test the result for null.
        if (position < 0) {
            Log.i(TAG, "getItemAtPosition: position < 0");
            return null;
        }
        if (mData == null) {
            Log.i(TAG, "getItemAtPosition: mDatas == null");
            return null;
        }
        if (position >= mData.size())
        {
            Log.i(TAG, "getItemAtPosition: position > mDatas.size()");
            return null;
        }
        return mData.get(position);
    }

    /**
     * 移除数据源的指定位置的数据
     */
    public void removeItemAtPosition(int position) {
        if (mData == null || mData.isEmpty()) {
            Log.i(TAG, "removeItemAtPosition: mDatas == null || mDatas.isEmpty()");
        } else {
            if (position < 0) {
                Log.i(TAG, "removeItemAtPosition: position < 0");
            }
            // List.remove with an int removes by index and throws when it is out of range.
            // notifyItemRemoved then lets the rows below shift up.
            mData.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * 移除所有元数据
     */
    public void clear() {
        // An empty or missing list only logs, so no redraw is requested.
        if (mData == null || mData.isEmpty()) {
            Log.i(TAG, "clear: mDatas == null || mDatas.isEmpty()");
        } else {
            mData.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * 移除所有元数据
     */
    public void removeAll() {
        clear();
    }

    /**
     * 向数据源添加多项
     */
    public void addItems(List<ItemDataType> items) {
        if (items == null) {
            Log.i(TAG, "addItems: items == null");
            // A null argument is treated as an empty list, so the data list is still created.
            items = new ArrayList<>();
        }
        checkListNull();

        int startPosition = mData.size();
        mData.addAll(items);
        // Starting from empty, the whole set is refreshed. Otherwise the appended range is
        // notified as inserted. Example: 10 existing items plus 5 new ones insert positions 10 to 14.
        if (0 == startPosition) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(startPosition, items.size());
        }
    }

    /**
     * 获取所有数据源
     */
    public List<ItemDataType> getData() {
        // Returns the live list, not a copy, and may be null before the first add. Changes made
        // through it are not notified.
        return mData;
    }

    /**
     * 如果数据源是null，初始化数据源
     */
    public void checkListNull() {
        if (mData == null) {
            mData = new ArrayList<>();
        }
    }

    /**
     * * 获取上下文
     */
    protected Context getContext() {
        return mContext;
    }
}
