// Stand-in for TagFlowLayout's TagAdapter (not served by any registry here): the tags shown by a TagFlowLayout and the view of each.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {

    private final List<T> mTags;

    public TagAdapter(List<T> tags) {
        mTags = tags;
    }

    public int getCount() {
        return mTags.size();
    }

    public T getItem(int position) {
        return mTags.get(position);
    }

    /** Makes the view of one tag; the flow layout adds it. */
    public abstract View getView(FlowLayout parent, int position, T t);
}
