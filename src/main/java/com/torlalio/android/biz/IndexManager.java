/*
 * Fetches the home-page data and the city list. Each call posts the base parameters from
 * ApiHttpClient.getRequestParams to the index or city endpoint, and the home-page call also adds
 * location and city. Results come back only through the caller's handler. An exception is printed
 * and the request is not posted.
 */
package com.torlalio.android.biz;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.torlalio.android.api.ApiHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

public class IndexManager {
    /**
     * Lazily created by getInstance and reused after that; the manager keeps no other state.
     */
    private static IndexManager instance;

    private IndexManager() {
    }

    public static IndexManager getInstance() {
        if (instance == null) {
            instance = new IndexManager();
        }
        return instance;
    }

    /**
     * 获取首页信息：index
     *
     * @param context
     * @param location 定位 经纬度
     * @param city
     * @param handler
     */
    public void apiIndex(@NonNull Context context, @NonNull String location, @Nullable String city, JsonHttpResponseHandler handler) {
        try {
            JSONObject params = ApiHttpClient.getRequestParams(context);
            params.put("location", location);
            // city is nullable. Android's JSONObject.put removes the key for a null value, so a
            // missing city is left out of the request rather than sent as null.
            params.put("city", city);
            ApiHttpClient.post(context, "index", params, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取城市列表：city
     *
     * @param context
     * @param handler
     */
    public void apiCityList(@NonNull Context context, JsonHttpResponseHandler handler) {

        try {
            JSONObject params = ApiHttpClient.getRequestParams(context);
            ApiHttpClient.post(context, "city", params, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
