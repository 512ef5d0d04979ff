/*
 * Feeds a ViewPager from a list of ViewPageInfo tab descriptors. Each page fragment is built by
 * class name only when the pager asks for it. Adding a tab or renaming one calls
 * notifyDataSetChanged, and getItemPosition answers POSITION_NONE so that existing pages are
 * rebuilt and titles refresh.
 */
package com.torlalio.android.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.torlalio.android.model.ViewPageInfo;

import java.util.ArrayList;

public class TabLayoutFragmentAdapter extends FragmentStatePagerAdapter {
    private final ArrayList<ViewPageInfo> mTabs = new ArrayList<>();
    private Context mContext;

    public TabLayoutFragmentAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
    }

    /**
     * The position must already have a tab, or ArrayList.get throws IndexOutOfBoundsException.
     */
    public void setPageTitle(int position, String title) {
        mTabs.get(position).setTitle(title);
        notifyDataSetChanged();
    }

    public void addTab(String title, String tag, Class<?> clss, Bundle args) {
        this.addFragment(new ViewPageInfo(title, tag, clss, args));
    }

    private void addFragment(ViewPageInfo info) {
        if (null == info) {
            return;
        }
        mTabs.add(info);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        ViewPageInfo info = mTabs.get(position);
        // Fragment.instantiate creates the class reflectively and passes the stored arguments. The
        // class must be a Fragment with a public no-argument constructor.
        return Fragment.instantiate(mContext, info.getClss().getName(), info.getArgs());
    }

    @Override
    public int getCount() {
        return mTabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabs.get(position).getTitle();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every page count as changed after notifyDataSetChanged, so fragments
        // are destroyed and recreated instead of kept.
        return POSITION_NONE;
    }

}
