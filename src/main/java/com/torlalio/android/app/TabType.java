/*
 * Lists every tab the app knows, pairing a tag string, used both as the TabHost tag and as the
 * fragment tag, with the fragment class created for that tab.
 */
package com.torlalio.android.app;

import com.torlalio.android.fragments.CoachHomeFragment;
import com.torlalio.android.fragments.CoachMineFragment;
import com.torlalio.android.fragments.HomeFragment;
import com.torlalio.android.fragments.MessageFragment;
import com.torlalio.android.fragments.MineFragment;
import com.torlalio.android.fragments.MyStudentFragment;
import com.torlalio.android.fragments.ProgressFragment;

public enum TabType {
    /**
     * 首页
     */
    HOME("HOME", HomeFragment.class),
    /**
     * 教练首页
     */
    COACH_HOME("COACH_HOME", CoachHomeFragment.class),
    /**
     * 消息
     */
    MESSAGE("MESSAGE", MessageFragment.class),
    /**
     * 我的学员
     */
    MINE_STUDENT("MINE_STUDENT", MyStudentFragment.class),
    /**
     * 教练我的
     */
    COACH_MINE("COACH_MINE", CoachMineFragment.class),
    /**
     * 进度
     */
    PROGRESS("PROGRESS", ProgressFragment.class),
    /**
     * 我的
     */
    MINE("MINE", MineFragment.class);

    TabType(String name, Class fragmentClass) {
        this.mName = name;
        this.mFragmentClass = fragmentClass;
    }

    private String mName;
    /**
     * Raw Class; TabHostHelper casts the newInstance result to Fragment, so each entry must name a
     * Fragment subclass with a no-argument constructor.
     */
    private Class mFragmentClass;

    public String getName() {
        return mName;
    }

    public Class getFragmentClass() {
        return mFragmentClass;
    }

    /**
     * Case-sensitive linear scan: MESSAGE maps to MESSAGE, while message, an unknown name or null
     * returns null.
     */
    public static TabType getTabType(String name) {
        for (TabType tabType : values()) {
            if (tabType.mName.equals(name)) {
                return tabType;
            }
        }
        return null;
    }
}
