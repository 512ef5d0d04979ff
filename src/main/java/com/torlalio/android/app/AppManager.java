package com.torlalio.android.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.torlalio.android.utils.PreferenceUtil;

import cn.jpush.android.api.JPushInterface;

/**
 * App-wide facts sent with every API request: version, channel, user agent and JPush id. Each
 * getter returns null when the value cannot be had.
 */
public class AppManager {

    private static AppManager instance;

    private AppManager() {

    }

    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * The manifest's versionName.
     */
    public String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A &lt;meta-data&gt; value of the application, e.g. "UMENG_CHANNEL", as text.
     */
    public String getApplicationMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData == null || metaData.get(key) == null) {
                return null;
            }
            return String.valueOf(metaData.get(key));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The system's default WebView user agent, cached under CACHE_USER_AGENT once found.
     */
    public String getUserAgent(Context context) {
        String userAgent = PreferenceUtil.getUserPref(context, PreferenceUtil.CACHE_USER_AGENT, null);
        if (!TextUtils.isEmpty(userAgent)) {
            return userAgent;
        }
        try {
            userAgent = WebSettings.getDefaultUserAgent(context);
        } catch (Exception e) {
            e.printStackTrace();
            userAgent = System.getProperty("http.agent");
        }
        if (!TextUtils.isEmpty(userAgent)) {
            PreferenceUtil.setUserPref(context, PreferenceUtil.CACHE_USER_AGENT, userAgent);
        }
        return userAgent;
    }

    /**
     * JPush's registration id, cached under CACHE_JPUSH_REGISTRATION_ID once JPush has one.
     */
    public String getJPushRegistrationID(Context context) {
        String registrationId = PreferenceUtil.getUserPref(context, PreferenceUtil.CACHE_JPUSH_REGISTRATION_ID, null);
        if (!TextUtils.isEmpty(registrationId)) {
            return registrationId;
        }
        registrationId = JPushInterface.getRegistrationID(context);
        if (!TextUtils.isEmpty(registrationId)) {
            PreferenceUtil.setUserPref(context, PreferenceUtil.CACHE_JPUSH_REGISTRATION_ID, registrationId);
        }
        return registrationId;
    }
}
