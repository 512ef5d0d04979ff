/*
 * Reads and writes typed values in SharedPreferences, picking the preferences file from the key. A
 * static table maps each known key to a file name: USER_TOKEN to user, the cache_ keys to cache.
 * Each getter and setter finds the file through getNameFromKey, then opens it from the application
 * context in private mode. The context argument is passed along but is not used to open
 * preferences. Writes use apply, so they return before the data reaches disk.
 */
package com.torlalio.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.torlalio.android.app.DJXCApplication;

import java.util.HashMap;

/**
 * App内读写PreferenceUtil
 */
public class PreferenceUtil {

    //用户的Token
    public static final String USER_TOKEN = "user_token";

    /**
     * 用户令牌
     */
    public static final String CACHE_USER_TOKEN = "cache_user_token";

    /**
     * 用户会话ID
     */
    public static final String CACHE_USER_SESSION_ID = "cache_user_session_id";

    /**
     * 用户角色
     */
    public static final String CACHE_USER_ROLE = "cache_user_role";

    /**
     * 用户电话
     */
    public static final String CACHE_USER_PHONE_NUMBER = "cache_user_phone_number";

    /**
     * USER AGENT
     */
    public static final String CACHE_USER_AGENT = "cache_user_agent";

    /**
     * JPUSH REGISTRATION ID
     */
    public static final String CACHE_JPUSH_REGISTRATION_ID = "cache_jpush_registration_id";

    /**
     * INDEX
     */
    public static final String CACHE_INDEX = "cache_index";

    /**
     * IM CONTACT
     */
    public static final String CACHE_IM_CONTACT = "cache_im_contact";


    // Maps each key to the name of the preferences file it is stored in
    private static final HashMap<String, String> keyToName = new HashMap<>();

    static {
        // Only keys registered here have a file. Any other key makes keyToName return null.
        keyToName.put(USER_TOKEN, "user");

        // Every remaining key shares the cache file.
        keyToName.put(CACHE_USER_AGENT, "cache");
        keyToName.put(CACHE_USER_TOKEN, "cache");
        keyToName.put(CACHE_USER_SESSION_ID, "cache");
        keyToName.put(CACHE_USER_ROLE, "cache");
        keyToName.put(CACHE_USER_PHONE_NUMBER, "cache");
        keyToName.put(CACHE_JPUSH_REGISTRATION_ID, "cache");
        keyToName.put(CACHE_INDEX, "cache");
        keyToName.put(CACHE_IM_CONTACT, "cache");
    }

    /**
     * Null or empty keys throw IllegalArgumentException. An unregistered key returns null, and
     * that null is passed on as the file name to getSharedPreferences.
     */
    private static String getNameFromKey(Context context, String key) {
        if (key == null || key.length() == 0) {
            throw new IllegalArgumentException("key == null or key is empty");
        }
        return keyToName.get(key);
    }

    /**
     * Tells whether the key has been written at all, which a getter cannot show because it returns
     * the default.
     */
    public static boolean containsKey(Context context, String key) {
        return DJXCApplication.context().getSharedPreferences(getNameFromKey(context, key), Context.MODE_PRIVATE).contains(key);
    }

    public static boolean getUserPref(Context context, String key, boolean defaultValue) {
        SharedPreferences preferences = DJXCApplication.context().getSharedPreferences(getNameFromKey(context, key), Context.MODE_PRIVATE);
        // SharedPreferences throws ClassCastException when a key holds a different type, so each
        // key must be read with the type it was written with.
        return preferences.getBoolean(key, defaultValue);
    }

    /**
     * The overload follows the default's static type. Passing 0 picks this int version and 0L the
     * long one, so reads and writes must use matching literal types.
     */
    public static int getUserPref(Context context, String key, int defaultValue) {
        SharedPreferences preferences = DJXCApplication.context().getSharedPreferences(getNameFromKey(context, key), Context.MODE_PRIVATE);
        return preferences.getInt(key, defaultValue);
    }

    public static long getUserPref(Context context, String key, long defaultValue) {
        SharedPreferences preferences = DJXCApplication.context().getSharedPreferences(getNameFromKey(context, key), Context.MODE_PRIVATE);
        return preferences.getLong(key, defaultValue);
    }

    public static float getUserPref(Context context, String key, float defaultValue) {
        SharedPreferences preferences = DJXCApplication.context().getSharedPreferences(getNameFromKey(context, key), Context.MODE_PRIVATE);
        return preferences.getFloat(key, defaultValue);
    }

    public static String getUserPref(Context context, String key, String defaultValue) {
        SharedPreferences preferences = DJXCApplication.context().getSharedPreferences(getNameFromKey(context, key), Context.MODE_PRIVATE);
        return preferences.getString(key, defaultValue);
    }

    //--------------------------------------------

    public static void setUserPref(Context context, String key, boolean value) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a
        // later get in the same process already sees the value.
        DJXCApplication.context().getSharedPreferences(getNameFromKey(context, key), Context.MODE_PRIVATE)
                .edit()
                .putBoolean(key, value)
                .apply();
    }

    public static void setUserPref(Context context, String key, int value) {
        DJXCApplication.context().getSharedPreferences(getNameFromKey(context, key), Context.MODE_PRIVATE)
                .edit()
                .putInt(key, value)
                .apply();
    }

    public static void setUserPref(Context context, String key, long value) {
        DJXCApplication.context().getSharedPreferences(getNameFromKey(context, key), Context.MODE_PRIVATE)
                .edit()
                .putLong(key, value)
                .apply();
    }

    public static void setUserPref(Context context, String key, float value) {
        DJXCApplication.context().getSharedPreferences(getNameFromKey(context, key), Context.MODE_PRIVATE)
                .edit()
                .putFloat(key, value)
                .apply();
    }

    public static void setUserPref(Context context, String key, String value) {
        // Per SharedPreferences.Editor, putting a null String is the same as removing the key.
        DJXCApplication.context().getSharedPreferences(getNameFromKey(context, key), Context.MODE_PRIVATE)
                .edit()
                .putString(key, value)
                .apply();
    }

}
