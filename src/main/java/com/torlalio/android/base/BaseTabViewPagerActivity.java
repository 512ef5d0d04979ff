/*
 * Abstract activity base that hosts fragments in a ViewPager under a TabLayout. getBundleData
 * reads an optional starting tab index. initView creates a TabLayoutFragmentAdapter, lets the
 * subclass add tabs in onSetupTabAdapter, attaches the adapter to the pager and tabs, sets the
 * offscreen limit and selects getDefaultItemPosition. Tabs must be added in onSetupTabAdapter,
 * because setAdapter and getScreenPageLimit both read the adapter right after it.
 */
package com.torlalio.android.base;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.torlalio.android.R;
import com.torlalio.android.adapter.TabLayoutFragmentAdapter;

/**
 * 带左右滑动的Viewpager以及上面的TabPageIndicator
 */

public abstract class BaseTabViewPagerActivity extends BaseActivity {

    protected static final String BUNDLE_KEY_ARG_TAB_POSITION = "tabPosition";

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;

    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    private TabLayoutFragmentAdapter mAdapter;
    /**
     * Stays 0 when there is no bundle or it lacks the tab position key.
     */
    private int tabPosition = 0;

    @Override
    protected void getBundleData(Bundle bundle) {
        super.getBundleData(bundle);
        if (bundle != null) {
            tabPosition = bundle.getInt(
                    BaseTabViewPagerActivity.BUNDLE_KEY_ARG_TAB_POSITION, 0);
        }
    }

    public TabLayout getTabLayout() {
        return mTabLayout;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_activity_tablayout_viewpager;
    }


    @Override
    protected void initView() {
        // Uses the activity's fragment manager, so the tab fragments belong to this activity.
        mAdapter = new TabLayoutFragmentAdapter(this, getSupportFragmentManager());

        onSetupTabAdapter(mAdapter);

        mViewPager.setAdapter(mAdapter);

        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(mAdapter);

        // By default the limit is the tab count; with 4 tabs, 4 pages are kept on each side, so
        // every page stays loaded. With no tabs the call is skipped.
        if (getScreenPageLimit() > 0) {
            // 设置左右静默加载数量
            mViewPager.setOffscreenPageLimit(getScreenPageLimit());
        }

        // Selects the tab read from the bundle unless a subclass overrides getDefaultItemPosition.
        mViewPager.setCurrentItem(getDefaultItemPosition());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // set tab divider space
        try {
            if (this.showDivider()) {
                // The cast assumes the TabLayout's first child is a LinearLayout; if it fails, the
                // catch below only prints it and the tabs show without dividers.
                LinearLayout tabStrip = (LinearLayout) mTabLayout.getChildAt(0);
                tabStrip.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                tabStrip.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.tablayout_divider));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化TabFragment适配器
     *
     * @param tabFragmentAdapter 需用adapter.add(@StringRes xtab, class<xtabFragment>)方法添加tab fragment
     */
    protected abstract void onSetupTabAdapter(TabLayoutFragmentAdapter tabFragmentAdapter);

    /**
     * 在使用tabLayout时，是否显示分割线
     *
     * @return 默认返回false
     */
    protected boolean showDivider() {
        return false;
    }

    /**
     * 设置左右两边缓存页面的数量
     */
    protected int getScreenPageLimit() {
        // Reads mAdapter, so it only works once initView has created the adapter.
        return mAdapter.getCount();
    }

    /**
     * 默认显示的Tab index
     */
    protected int getDefaultItemPosition() {
        return tabPosition;
    }

    @Override
    protected void initData() {

    }
}
