/*
 * Adapts the async JSON callbacks to two app-level callbacks: a parsed reply goes to
 * onSuccess(ApiResponse), and every failure overload ends in onFail with one fixed timeout
 * message, whatever the status code or error body. Subclasses implement only these two.
 */
package com.torlalio.android.api;

import android.util.Log;

import com.torlalio.android.utils.StringUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class ApiHttpResponseHandler extends JsonHttpResponseHandler {

    private static int LOG_MAX_LENGTH = 2000;

    // 设置开始
    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 分段输出到Log.e()
     */
    public static void e(String tag, String msg) {
        // For a 4500-character message, tags tag0 and tag1 get characters 0 to 2000 and 2000 to
        // 4000, and the plain tag gets the last 500. The loop stops after 100 chunks, so text past
        // 200000 characters is not logged.
        int strLength = msg.length();
        int start = 0;
        int end = LOG_MAX_LENGTH;
        for (int i = 0; i < 100; i++) {
            // 剩下的文本还是大于规定长度
            if (strLength > end) {
                Log.e(tag + i, msg.substring(start, end));
                start = end;
                end = end + LOG_MAX_LENGTH;
            } else {
                Log.e(tag, msg.substring(start, strLength));
                break;
            }
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        // Missing keys read as empty strings through optString, and data keeps nested JSON as its
        // text; any exception here, including one thrown by the subclass's onSuccess, is routed to
        // onFail.
        try {
            ApiResponse resp = new ApiResponse();
            StringUtil.jsonFormat(response.toString());
            resp.setCode(response.optString("code"));
            resp.setMessage(response.optString("message"));
            resp.setData(response.optString("data"));
            onSuccess(resp);
        } catch (Exception e) {
            e.printStackTrace();
            onFail("请求超时，请稍后再试");
        }
    }

    public abstract void onSuccess(ApiResponse responseBody);

    // 设置取消
    @Override
    public void onCancel() {
        super.onCancel();
    }

    // 设置重连
    @Override
    public void onRetry(int retryNo) {
        super.onRetry(retryNo);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
        onFail("请求超时，请稍后再试");
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        // The error body is only logged, and callers still get the generic message.
        if (errorResponse != null)
            Log.i("HttpDebug*******", errorResponse.toString());
        onFail("请求超时，请稍后再试");
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        onFail("请求超时，请稍后再试");
    }

    public abstract void onFail(String message);
}
