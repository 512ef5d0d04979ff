/*
 * Shows four fragment-backed tabs: coach home, messages, students and mine. The TabHost itself
 * holds only empty placeholder views, while the real screens are fragments placed in
 * R.id.real_tabcontent and tagged with the tab's TabType name. onActivityCreate needs the layout
 * holding R.id.tabhost to be present; it first removes any fragments left under a TabType name,
 * then adds the tabs. Adding the first tab makes TabHost select it, which runs the change listener
 * and loads that tab's fragment. Every later switch hides the old fragment, shows or creates the
 * new one and notifies the activity if it implements TabChangedListener.
 */
package com.torlalio.android.coach;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.torlalio.android.R;
import com.torlalio.android.app.TabType;
import com.torlalio.android.interfaces.TabChangedListener;

public class CoachTabHostHelper {
    private TabHost                   mTabHost;
    /**
     * The tag of the fragment currently shown, which is hidden on the next switch. It is null
     * before the first tab change.
     */
    private String                    mCurrentTabName;
    private final AppCompatActivity     mFragmentActivity;

    private final TabHost.OnTabChangeListener mOnTabChangeListener = new TabHost.OnTabChangeListener() {

        @Override
        public void onTabChanged(String tabName) {
            TabChangedListener tabChangedListener = null;
            if (mFragmentActivity instanceof TabChangedListener) {
                tabChangedListener = (TabChangedListener) mFragmentActivity;
            }
            // A name that maps to no TabType ends the method before any transaction starts.
            TabType tabType = TabType.getTabType(tabName);
            if (tabType == null) {
                return;
            }
            FragmentManager fm = mFragmentActivity.getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // Since fragments are tagged by tab name, each tab's fragment is built once and then
            // reattached on later visits.
            Fragment currentFragment = fm.findFragmentByTag(tabName);
            if (currentFragment != null) {
                ft.attach(currentFragment);
            } else {
                try {
                    // Building by reflection needs the fragment class to have a public no-argument
                    // constructor.
                    currentFragment = (Fragment) tabType.getFragmentClass().newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                ft.add(R.id.real_tabcontent, currentFragment, tabName);
            }

            // Hide is queued before show, so the newly selected fragment always ends up visible.
            if (mCurrentTabName != null && fm.findFragmentByTag(mCurrentTabName) != null) {
                ft.hide(fm.findFragmentByTag(mCurrentTabName));
            }

            if (currentFragment != null) {
                ft.show(currentFragment);
            }
            // The activity is notified while the transaction is still uncommitted.
            if (tabChangedListener != null) {
                tabChangedListener.onTabChanged(tabType);
            }
            // commitAllowingStateLoss lets a switch happen after state has been saved without
            // throwing. executePendingTransactions then applies it at once, so the next lookup by
            // tag finds the fragment.
            ft.commitAllowingStateLoss();
            fm.executePendingTransactions();
            mCurrentTabName = tabName;
        }
    };

    public CoachTabHostHelper(AppCompatActivity activity) {
        mFragmentActivity = activity;
    }

    /**
     * hideAll runs first, so the listener fired by the first added tab creates fresh fragments
     * instead of reattaching restored ones.
     */
    public void onActivityCreate() {
        hideAll();
        initTabHost();
    }

    /**
     * Removes, rather than hides, every fragment found under a TabType name.
     */
    private void hideAll() {
        FragmentManager fm = mFragmentActivity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        TabType[] types = TabType.values();
        for (TabType type : types) {
            Fragment fragment = fm.findFragmentByTag(type.getName());
            if (fragment != null) {
                ft.remove(fragment);
            }
        }
        // Plain commit is used here, and it is flushed right away so the removals finish before
        // any tab is added.
        ft.commit();
        fm.executePendingTransactions();
    }

    private void initTabHost() {
        LayoutInflater inflater = mFragmentActivity.getLayoutInflater();
        mTabHost = (TabHost) mFragmentActivity.findViewById(R.id.tabhost);
        if (mTabHost != null) {
            // setup() must come before addTab when the TabHost is looked up by id.
            mTabHost.setup();
            mTabHost.setOnTabChangedListener(mOnTabChangeListener);
        }

        // Each indicator is inflated from tab_btn without a parent and then given its own text and
        // icon.
        View homeTab = inflater.inflate(R.layout.tab_btn, null);
        TextView homeText = (TextView) homeTab.findViewById(R.id.tab_text);
        homeText.setText("我的课表");
        ImageView homeIcon = (ImageView) homeTab.findViewById(R.id.tab_icon);
        homeIcon.setImageResource(R.drawable.tab_home);
        // The spec tag is the TabType name, which the listener maps back through getTabType and
        // reuses as the fragment tag.
        TabHost.TabSpec homeSpec = mTabHost.newTabSpec(TabType.COACH_HOME.getName());
        homeSpec.setIndicator(homeTab);
        homeSpec.setContent(new DummyTabContent(mFragmentActivity));
        mTabHost.addTab(homeSpec);

        View messageTab = inflater.inflate(R.layout.tab_btn, null);
        TextView messageText = (TextView) messageTab.findViewById(R.id.tab_text);
        messageText.setText("消息");
        ImageView messageIcon = (ImageView) messageTab.findViewById(R.id.tab_icon);
        messageIcon.setImageResource(R.drawable.tab_message);
        TabHost.TabSpec messageSpec = mTabHost.newTabSpec(TabType.MESSAGE.getName());
        messageSpec.setIndicator(messageTab);
        messageSpec.setContent(new DummyTabContent(mFragmentActivity));
        mTabHost.addTab(messageSpec);

        View studentTab = inflater.inflate(R.layout.tab_btn, null);
        TextView studentText = (TextView) studentTab.findViewById(R.id.tab_text);
        studentText.setText("我的学员");
        ImageView studentIcon = (ImageView) studentTab.findViewById(R.id.tab_icon);
        studentIcon.setImageResource(R.drawable.tab_progress);
        TabHost.TabSpec studentSpec = mTabHost.newTabSpec(TabType.MINE_STUDENT.getName());
        studentSpec.setIndicator(studentTab);
        studentSpec.setContent(new DummyTabContent(mFragmentActivity));
        mTabHost.addTab(studentSpec);

        View mineTab = inflater.inflate(R.layout.tab_btn, null);
        TextView mineText = (TextView) mineTab.findViewById(R.id.tab_text);
        mineText.setText("我的");
        ImageView mineIcon = (ImageView) mineTab.findViewById(R.id.tab_icon);
        mineIcon.setImageResource(R.drawable.tab_mine);
        TabHost.TabSpec mineSpec = mTabHost.newTabSpec(TabType.COACH_MINE.getName());
        mineSpec.setIndicator(mineTab);
        mineSpec.setContent(new DummyTabContent(mFragmentActivity));
        mTabHost.addTab(mineSpec);
    }

    /**
     * Gives the TabHost the content it requires as an empty View; the visible screen comes from
     * the fragments.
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


    public TabHost getTabHost() {
        return mTabHost;
    }
}
