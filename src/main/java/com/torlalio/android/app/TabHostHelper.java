/*
 * Drives the activity's bottom tabs with fragments: TabHost only switches empty placeholder views,
 * while the change listener swaps fragments in R.id.real_tabcontent. Each fragment is keyed by the
 * TabType name that also serves as the tab tag. onActivityCreate must run after the activity's
 * layout is set, since it clears fragments left from an earlier instance, then finds the TabHost
 * and adds four tabs. mCurrentTabName is the shared state, used to hide the old fragment, to
 * restore the selection when login is needed and by getCurrentFragment.
 */
package com.torlalio.android.app;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.torlalio.android.R;
import com.torlalio.android.activities.LoginActivity;
import com.torlalio.android.biz.UserManager;
import com.torlalio.android.interfaces.RefreshListener;
import com.torlalio.android.interfaces.TabChangedListener;

public class TabHostHelper {

    /***
     * 当前选中的Tab
     */
    private String mCurrentTabName;

    private final AppCompatActivity mFragmentActivity;

    private TabHost mTabHost;

    private final TabHost.OnTabChangeListener mOnTabChangeListener = new TabHost.OnTabChangeListener() {

        @Override
        public void onTabChanged(String tabName) {

            TabChangedListener listener = null;
            // The activity is told of each completed switch only if it implements
            // TabChangedListener.
            if (mFragmentActivity instanceof TabChangedListener) {
                listener = (TabChangedListener) mFragmentActivity;
            }

            // 切换需要登录的Tab时，检测是否已经登录
            if (tabName.equals(TabType.PROGRESS.getName()) ||
                    tabName.equals(TabType.MESSAGE.getName())){
                // For a logged-out user the login screen opens and the tab host goes back to the
                // previous tab, which runs this listener again for that tab before this call
                // returns.
                if (!UserManager.getInstance().isLoggedIn(mFragmentActivity)) {
                    LoginActivity.startActivityForResult(mFragmentActivity);
                    mTabHost.setCurrentTabByTag(mCurrentTabName);
                    return;
                }
            }

            TabType tabType = TabType.getTabType(tabName);

            if (tabType == null) {
                return;
            }

            FragmentManager fm = mFragmentActivity.getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();

            // A fragment made earlier is re-attached; otherwise one is created through its class's
            // no-argument constructor and added under the tab name, so the next visit finds it.
            Fragment currentFragment = fm.findFragmentByTag(tabName);
            if (currentFragment != null) {
                ft.attach(currentFragment);
            } else {
                try {
                    currentFragment = (Fragment) (tabType.getFragmentClass())
                            .newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ft.add(R.id.real_tabcontent, currentFragment, tabName);
            }

            // The previous tab's fragment is hidden rather than removed, so it keeps its state for
            // the next visit.
            if (mCurrentTabName != null
                    && fm.findFragmentByTag(mCurrentTabName) != null) {
                ft.hide(fm.findFragmentByTag(mCurrentTabName));
            }

            if (currentFragment != null) {
                ft.show(currentFragment);
                // Fragments that implement RefreshListener reload each time their tab is shown,
                // the first time included.
                if (currentFragment instanceof RefreshListener) {
                    RefreshListener refreshListener = (RefreshListener) currentFragment;
                    refreshListener.onRefresh();
                }
            }
            mCurrentTabName = tabName;
            if (listener != null) {
                listener.onTabChanged(tabType);
            }

            // Allowing state loss lets a switch go through even after the activity's state was
            // saved, and executePendingTransactions applies it at once, so the lookups by tag see
            // it on the next switch.
            ft.commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
    };

    public TabHostHelper(AppCompatActivity activity) {
        mFragmentActivity = activity;
    }

    public void onActivityCreate() {
        hideAll();
        initTabHost();
    }

    /**
     * 把Tab下的所有Fragment都移除掉
     */
    private void hideAll() {
        FragmentManager fm = mFragmentActivity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        TabType[] tabTypes = TabType.values();
        for (TabType tabType : tabTypes) {
            Fragment f = fm.findFragmentByTag(tabType.getName());
            if (f != null) {
                ft.remove(f);
            }
        }
        ft.commit();
        fm.executePendingTransactions();
    }

    /**
     * 各个页面Tab按钮初始化
     */
    private void initTabHost() {
        LayoutInflater inflater = mFragmentActivity.getLayoutInflater();

        mTabHost = (TabHost) mFragmentActivity.findViewById(R.id.tabhost);
        if (mTabHost != null) {
            mTabHost.setup();
            mTabHost.setOnTabChangedListener(mOnTabChangeListener);
        }

        // TAB 1
        String tabName = "首页";
        View homeTab = inflater.inflate(R.layout.tab_btn, null);

        TextView tv = (TextView) homeTab.findViewById(R.id.tab_text);
        tv.setText(tabName);
        ImageView icon = (ImageView) homeTab.findViewById(R.id.tab_icon);
        icon.setImageResource(R.drawable.tab_home);

        // The tag is the TabType name that the listener resolves with TabType.getTabType; adding
        // this first tab makes TabHost select it, which runs the listener and shows the home
        // fragment.
        TabHost.TabSpec tabSpecHome = mTabHost.newTabSpec(TabType.HOME.getName());
        tabSpecHome.setIndicator(homeTab);
        tabSpecHome.setContent(new DummyTabContent(mFragmentActivity));
        mTabHost.addTab(tabSpecHome);

        // TAB 2
        tabName = "消息";
        View messageTab = inflater.inflate(R.layout.tab_btn, null);

        tv = (TextView) messageTab.findViewById(R.id.tab_text);
        tv.setText(tabName);
        icon = (ImageView) messageTab.findViewById(R.id.tab_icon);
        icon.setImageResource(R.drawable.tab_message);

        // The message and progress tabs are the two that the listener gates behind login.
        TabHost.TabSpec tabSpecMessage = mTabHost.newTabSpec(TabType.MESSAGE.getName());
        tabSpecMessage.setIndicator(messageTab);
        tabSpecMessage.setContent(new DummyTabContent(mFragmentActivity));
        mTabHost.addTab(tabSpecMessage);

        // TAB 3
        tabName = "进度";
        View proTab = inflater.inflate(R.layout.tab_btn, null);

        tv = (TextView) proTab.findViewById(R.id.tab_text);
        tv.setText(tabName);
        icon = (ImageView) proTab.findViewById(R.id.tab_icon);
        icon.setImageResource(R.drawable.tab_progress);

        TabHost.TabSpec tabSpecProgress = mTabHost.newTabSpec(TabType.PROGRESS.getName());
        tabSpecProgress.setIndicator(proTab);
        tabSpecProgress.setContent(new DummyTabContent(mFragmentActivity));
        mTabHost.addTab(tabSpecProgress);

        // TAB 4
        tabName = "我的";
        View mineTab = inflater.inflate(R.layout.tab_btn, null);
        tv = (TextView) mineTab.findViewById(R.id.tab_text);
        tv.setText(tabName);
        icon = (ImageView) mineTab.findViewById(R.id.tab_icon);
        icon.setImageResource(R.drawable.tab_mine);

        TabHost.TabSpec tabSpecMine = mTabHost.newTabSpec(TabType.MINE.getName());
        tabSpecMine.setIndicator(mineTab);
        tabSpecMine.setContent(new DummyTabContent(mFragmentActivity));
        mTabHost.addTab(tabSpecMine);
    }

    /**
     * 返回点击TAB所在的Fragment
     */
    public Fragment getCurrentFragment() {
        // Until a switch has been recorded this falls back to the home fragment, which may be null
        // if it was never added.
        FragmentManager fm = mFragmentActivity.getSupportFragmentManager();
        if (TextUtils.isEmpty(mCurrentTabName)) {
            return fm.findFragmentByTag(TabType.HOME.getName());
        } else {
            return fm.findFragmentByTag(mCurrentTabName);
        }
    }

    /**
     * 获取TabHost
     */
    public TabHost getTabHost() {
        return mTabHost;
    }

    /**
     * Supplies the empty placeholder view that TabHost needs for each tab, while the visible
     * content comes from the fragments.
     */
    public static class DummyTabContent implements TabHost.TabContentFactory {
        private Context mContext;

        public DummyTabContent(Context context) {
            mContext = context;
        }

        @Override
        public View createTabContent(String tag) {
            return new View(mContext);
        }
    }
}
