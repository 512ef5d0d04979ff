/*
 * Shows two tabs of student lists in a ViewPager linked to a TabLayout, each tab a
 * StudentListFragment told which list to load by the "type" string in its own arguments ("1" for
 * the first tab, "2" for the second). getBundleData stores the requested start tab, and initView
 * uses it when it builds the adapter, the pager and the tabs. If getBundleData has not stored a
 * value, the first tab is shown.
 */
package com.torlalio.android.fragments;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.torlalio.android.R;
import com.torlalio.android.adapter.TabLayoutFragmentAdapter;
import com.torlalio.android.base.BaseFragment;

/**
 * 介绍：我的学员
 */

public class MyStudentFragment extends BaseFragment{

    /**
     * Argument key under which a caller puts the int index of the tab to open first.
     */
    protected static final String BUNDLE_KEY_ARG_TAB_POSITION = "tabPosition";
    private TabLayoutFragmentAdapter mAdapter;

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;

    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * Index of the tab shown on open; stays 0 when there is no bundle or no value under the key.
     */
    private int tabPosition = 0;

    @Override
    protected void getBundleData(Bundle bundle) {
        super.getBundleData(bundle);
        if (bundle != null) {
            tabPosition = bundle.getInt(BUNDLE_KEY_ARG_TAB_POSITION, 0);
        }
    }

    /**
     * 创建各个Tab的内容
     */
    protected void onSetupTabAdapter(TabLayoutFragmentAdapter adapter) {
        // Each tab gets its own fresh Bundle, so the two StudentListFragment instances never share
        // an arguments object.
        adapter.addTab("新学员", "LearningProcessFragment1", StudentListFragment.class, getBundle("1"));
        adapter.addTab("总学员", "LearningProcessFragment2", StudentListFragment.class, getBundle("2"));
    }

    @Override
    protected void initView(View view) {
        setToolbarTitle("我的学员");
        // The child fragment manager makes the tab fragments belong to this fragment rather than
        // to the activity.
        mAdapter = new TabLayoutFragmentAdapter(getContext(), getChildFragmentManager());
        onSetupTabAdapter(mAdapter);
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(mAdapter);

        // getScreenPageLimit reads mAdapter, so this check must come after the adapter is created
        // and filled; with the two tabs above the limit is 2, which keeps both pages alive while
        // the other is shown.
        if (getScreenPageLimit() > 0) {
            mViewPager.setOffscreenPageLimit(getScreenPageLimit());
        }

        /**
         * 设置默认显示哪个TAB
         */
        mViewPager.setCurrentItem(getDefaultItemPosition());

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        //tab之间分割线
        try {
            // showDivider returns false here, so this block is skipped; when it runs, the cast
            // assumes the TabLayout's first child is a LinearLayout tab strip, and any failure is
            // only printed.
            if (showDivider()) {
                LinearLayout mTabStrip = (LinearLayout) mTabLayout.getChildAt(0);
                mTabStrip.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                mTabStrip.setDividerDrawable(ContextCompat.getDrawable(getContext(), R.drawable.tablayout_divider));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_student;
    }

    boolean showDivider() {
        return false;
    }

    /**
     * Returns the tab count, so every page is kept offscreen; mAdapter must already be set.
     */
    int getScreenPageLimit() {
        return mAdapter.getCount();
    }

    int getDefaultItemPosition() {
        return tabPosition;
    }

    /**
     * Builds the arguments for one tab; the value ends up in StudentListFragment.mType.
     */
    private Bundle getBundle(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        return bundle;
    }
}
