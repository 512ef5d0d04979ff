/*
 * Sends the app's JSON API requests through one shared AsyncHttpClient kept in a static field,
 * which setHttpClient must fill before post or initHeaders run; the application does this at
 * startup. post turns a JSONObject into a UTF-8 body, refreshes the common headers on the shared
 * client, resolves the path against the base URL and hands the reply to the given handler. The
 * getRequestParams helpers build starting parameters that carry the cached session id.
 */
package com.torlalio.android.api;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.torlalio.android.app.AppManager;
import com.torlalio.android.biz.UserManager;
import com.torlalio.android.utils.PreferenceUtil;
import com.torlalio.android.utils.StringUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.message.BasicHeader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class ApiHttpClient {
    /**
     * Both limits are 60 seconds in milliseconds, and initHeaders applies them again on every
     * call.
     */
    private static final int TIMEOUT_CONNECTION = 60 * 1000;
    private static final int TIMEOUT_SOCKET = 60 * 1000;
    public static AsyncHttpClient client;

    public static AsyncHttpClient getHttpClient() {
        return client;
    }

    /**
     * If building the body or sending throws, only ApiHttpResponseHandler subclasses hear of it,
     * through onFail with the fixed timeout message; a plain JsonHttpResponseHandler is told
     * nothing.
     */
    public static void post(@NonNull Context ctx, @NonNull String url, @NonNull JSONObject params,
                            @NonNull JsonHttpResponseHandler handler) {
        StringEntity entity = null;
        try {
            entity = new StringEntity(params.toString(), "UTF-8");
            entity.setContentType(new BasicHeader("Content-Type",
                    "application/json;charset=utf-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Headers are set on the shared client rather than on this request, so they carry over
            // to later requests; setting them on each call refreshes values such as sessionId and
            // requestTime.
            initHeaders(ctx, null);
            client.post(ctx, getAbsoluteApiUrl(url), entity,
                    "application/json;charset=utf-8", handler);
        } catch (Exception e) {
            e.printStackTrace();
            if (handler instanceof ApiHttpResponseHandler) {
                ((ApiHttpResponseHandler) handler).onFail("请求超时，请稍后再试");
            }
        }
    }

    /**
     * 获取绝对URL
     */
    public static String getAbsoluteApiUrl(String relativeUrl) {
        // When the system property api.base is set, it replaces the default base; the path is
        // appended as is, so with a base ending in a slash a path like user/login should not start
        // with one.
        return System.getProperty("api.base", "https://api.drivingschool.example:666/app/api/") + relativeUrl;
    }

    public static void setHttpClient(AsyncHttpClient httpClient) {
        client = httpClient;
    }

    public static void initHeaders(Context context, String contentType) {
        client.setTimeout(ApiHttpClient.TIMEOUT_SOCKET);
        client.setResponseTimeout(ApiHttpClient.TIMEOUT_CONNECTION);
        addCommonHeader("Accept-Language", Locale.getDefault().toString());
        addCommonHeader("Connection", "Keep-Alive");
        if (!TextUtils.isEmpty(contentType)) {
            addCommonHeader("Content-Type", contentType);
        } else {
            addCommonHeader("Content-Type", "application/json;charset=utf-8");
        }

        // CheckNotNull turns a missing version, channel, device field or push id into an empty
        // value, so the header is still sent.
        addCommonHeader("version", CheckNotNull(AppManager.getInstance().getAppVersionName(context))); //版本号
        addCommonHeader("channelID", CheckNotNull(AppManager.getInstance().getApplicationMetaData(context, "UMENG_CHANNEL"))); //渠道号
        addCommonHeader("manufacture", CheckNotNull(Build.MANUFACTURER)); //手机品牌
        addCommonHeader("mobileModel", CheckNotNull(Build.MODEL)); //手机型号
        addCommonHeader("osVersion", CheckNotNull(Build.VERSION.RELEASE)); //手机系统版本
        addCommonHeader("userAgent", CheckNotNull(AppManager.getInstance().getUserAgent(context)));
        addCommonHeader("platform", CheckNotNull("Phone")); //终端类型
        addCommonHeader("scene", CheckNotNull("Android")); //接入场景Android
        addCommonHeader("jgPushId", CheckNotNull(AppManager.getInstance().getJPushRegistrationID(context))); //极光推送ID

        addCommonHeader("sessionId", CheckNotNull(UserManager.getInstance().getSessionIdFromCache(context))); //sessionId
        // A new formatter is made per call, and the time comes from the device clock in its
        // default time zone.
        addCommonHeader("requestTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.CHINA).format(new Date())); //请求时间
    }

    /**
     * Skips a null or empty key and sends a null value as an empty string.
     */
    private static void addCommonHeader(String key, String value) {
        if (StringUtil.isEmpty(key)) {
            return;
        }
        if (value == null) {
            client.addHeader(key, "");
        } else {
            client.addHeader(key, value);
        }
    }

    /**
     * 为空时返回空字符串
     */
    public static String CheckNotNull(String value) {
        if (StringUtil.isEmpty(value)) {
            return "";
        }
        return value;
    }

    /**
     * Adds sid only when a non-empty session id is cached; otherwise, or if reading it throws, the
     * object comes back empty.
     */
    public static JSONObject getRequestParams(Context context) {
        JSONObject json = new JSONObject();
        try {
            String sessionId = PreferenceUtil.getUserPref(context, PreferenceUtil.CACHE_USER_SESSION_ID, null);
            if (!StringUtil.isEmpty(sessionId)) {
                json.put("sid", sessionId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Same rule as getRequestParams, but returns form-style RequestParams instead of a JSONObject.
     */
    public static RequestParams getRequestParams2(Context context) {
        RequestParams params = new RequestParams();
        try {
            String sessionId = PreferenceUtil.getUserPref(context, PreferenceUtil.CACHE_USER_SESSION_ID, null);
            if (!StringUtil.isEmpty(sessionId)) {
                params.put("sid", sessionId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }
}
