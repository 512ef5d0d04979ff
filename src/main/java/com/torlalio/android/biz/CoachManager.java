/*
 * Sends the coach-side requests for the timetable and the student list. Each call starts from the
 * base parameters that ApiHttpClient.getRequestParams returns, adds its own fields and posts them
 * to a relative endpoint, and the response goes to the caller's JsonHttpResponseHandler. Any
 * exception while the parameters are built or posted is printed and swallowed. When that happens
 * nothing is posted, so this class never drives the handler. The single shared instance holds no
 * state, so the calls need no particular order.
 */
package com.torlalio.android.biz;

import android.content.Context;
import android.support.annotation.NonNull;

import com.torlalio.android.api.ApiHttpClient;
import com.torlalio.android.app.AppConstants;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

public class CoachManager {
    /**
     * Created on the first getInstance call and then reused. The class has no other fields, so
     * sharing it only saves re-creating an empty object.
     */
    private static CoachManager instance;

    private CoachManager() {
    }

    public static CoachManager getInstance() {
        if (instance == null) {
            instance = new CoachManager();
        }
        return instance;
    }

    /**
     * 获取教练日程表：course/coach/list
     *
     * @param context
     * @param date
     * @param handler
     */
    public void apiTimetableList(@NonNull Context context, String date, JsonHttpResponseHandler handler) {

        try {
            JSONObject params = ApiHttpClient.getRequestParams(context);
            // A null date makes Android's JSONObject.put remove the key instead of sending null,
            // so the request then carries only the base parameters.
            params.put("date", date);
            ApiHttpClient.post(context, "course/coach/list", params, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消教练日程安排：course/coach/cancel
     *
     * @param context
     * @param cid
     * @param handler
     */
    public void apiTimetableCancel(@NonNull Context context, String cid, JsonHttpResponseHandler handler) {

        try {
            JSONObject params = ApiHttpClient.getRequestParams(context);
            params.put("cid", cid);
            ApiHttpClient.post(context, "course/coach/cancel", params, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取教练日程安排详细：course/coach/detail
     *
     * @param context
     * @param handler
     */
    public void apiTimetableDetail(@NonNull Context context, JsonHttpResponseHandler handler) {

        try {
            // Only the base parameters are sent. Nothing in this method chooses which timetable
            // entry is described.
            JSONObject params = ApiHttpClient.getRequestParams(context);
            ApiHttpClient.post(context, "course/coach/detail", params, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取教练排课状态及待教学员列表
     *
     * @param context
     * @param type
     * @param dscType
     * @param start
     * @param handler
     */
    public void apiCoachStudentList(@NonNull Context context, @NonNull String type, @NonNull String dscType, int start, JsonHttpResponseHandler handler) {

        try {
            JSONObject params = ApiHttpClient.getRequestParams(context);
            // type and dscType are sent as given under the keys type and dsctype, so the key on
            // the wire differs from the Java parameter name.
            params.put("type", type);
            params.put("dsctype", dscType);
            // start pairs with a fixed length of 10, so successive pages use start 1, 2, 3.
            params.put("start", start);
            params.put("length", AppConstants.Page.LENGTH);
            ApiHttpClient.post(context, "coach/novice/list", params, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
