/*
 * Names the local broadcasts the app sends, each pairing an intent action string with a short
 * description; the application's location listener sends ACTION_LOCATION_CHANGED.
 */
package com.torlalio.android.app;

import org.parceler.ParcelConstructor;

/**
 * 本地广播。
 */
public enum LocalBroadcasts {
    /**
     * 需要登录
     */
    ACTION_NEED_LOGIN("com.torlalio.android.action.NEED_LOGIN", "需要重新登录"),

    /**
     * 微信支付状态
     */
    ACTION_WEIXIN_PAY_STATUS_CHANGED("com.torlalio.android.action.WEIXIN_PAY_STATUS_CHANGED",
            "微信支付状态返回"),

    /**
     * 教练登录成功
     */
    ACTION_COACH_LOGIN("com.torlalio.android.action.COACH_LOGIN", "教练登录"),

    /**
     * 学员登录成功
     */
    ACTION_STUDENT_LOGIN("com.torlalio.android.action.STUDENT_LOGIN", "学员登录"),

    /**
     * 客服登录成功
     */
    ACTION_CUSTOMER_SERVICE_LOGIN("com.torlalio.android.action.CUSTOMER_SERVICE_LOGIN", "教练登录"),

    /**
     * 位置变化
     */
    ACTION_LOCATION_CHANGED("com.torlalio.android.action.LOCATION_CHANGED", "位置变化"),

    /**
     * 搜索
     */
    ACTION_SEARCH("com.torlalio.android.action.SEARCH", "搜索");


    /**
     * 广播的Action。
     */
    private String action;

    /**
     * 对于某些行为的描述
     */
    private String name;

    @ParcelConstructor
    LocalBroadcasts(String action, String name) {
        this.action = action;
        this.name = name;
    }

    /**
     * Senders build the Intent from this value, so receivers must filter on the same string.
     */
    public String getAction() {
        return action;
    }

    public String getName() {
        return name;
    }

    /**
     * Gives action:name, for example com.torlalio.android.action.SEARCH:搜索.
     */
    @Override
    public String toString() {
        StringBuilder mBuilder = new StringBuilder();
        mBuilder.append(getAction()).append(":").append(getName());
        return mBuilder.toString();
    }
}
