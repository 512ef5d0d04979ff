/*
 * Builds and posts the app's driving-school requests: school search and detail, reviews,
 * applications, progress, orders, car booking, courses and classes. Each method takes the base
 * parameters from ApiHttpClient.getRequestParams, adds its own keys, and passes them with the
 * caller's JsonHttpResponseHandler to ApiHttpClient.post, so results arrive only through that
 * handler. Paged lists all use AppConstants.Page.LENGTH, and the caller supplies start. Optional
 * strings are either skipped when empty or, when null, dropped by JSONObject.put. An exception is
 * printed, and the request is then not posted.
 */
package com.torlalio.android.biz;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.torlalio.android.api.ApiHttpClient;
import com.torlalio.android.app.AppConstants;
import com.torlalio.android.model.ProcessApplyType;
import com.torlalio.android.model.SchoolApplyInfo;
import com.torlalio.android.model.SchoolListSort;
import com.torlalio.android.model.SchoolPickCourse;
import com.torlalio.android.model.TransactionType;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.List;

import org.json.JSONObject;

public class SchoolManager {
    /**
     * Created on the first getInstance call and reused after that; the manager keeps no state of
     * its own.
     */
    private static SchoolManager instance;

    private SchoolManager() {
    }

    public static SchoolManager getInstance() {
        if (instance == null) {
            instance = new SchoolManager();
        }
        return instance;
    }

    /**
     * 获取驾校详情：school/detail
     *
     * @param context
     * @param dsid    驾校ID
     * @param handler
     */
    public void apiSchoolDetail(@NonNull Context context, @NonNull String dsid, JsonHttpResponseHandler handler) {
        try {
            // getRequestParams supplies the base object that every method here extends; the put
            // calls only add keys to it, or drop them when the value is null.
            JSONObject params = ApiHttpClient.getRequestParams(context);
            params.put("dsid", dsid);
            ApiHttpClient.post(context, "school/detail", params, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 新增驾校评论：assess
     *
     * @param context
     * @param id
     * @param content
     * @param handler
     */
    public void apiAddSchoolDiscuss(@NonNull Context context, @NonNull String id, @NonNull String content, JsonHttpResponseHandler
            handler) {
        try {
            JSONObject params = ApiHttpClient.getRequestParams(context);
            params.put("id", id);
            // The review type is hard-coded to "1", so callers supply only the target id and the
            // text.
            params.put("type", "1");
            params.put("content", content);
            ApiHttpClient.post(context, "assess", params, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 新增报名：apply
     *
     * @param context
     * @param info
     * @param handler
     */
    public void apiApply(@NonNull Context context, SchoolApplyInfo info, JsonHttpResponseHandler handler) {

        try {
            JSONObject params = ApiHttpClient.getRequestParams(context);
            // A null info still posts the apply request, which then carries only the base
            // parameters.
            if (info != null) {
                // Logs the school id at info level before the fields are copied; the string
                // concatenation turns a null id into "null" instead of throwing.
                Log.i("devtag*****", info.getSchoolId() + "");

                // Each getter's value goes under a short key (dsid, utype, idno, dscid and so on).
                // A null from any getter drops that key, because JSONObject.put removes a mapping
                // when the value is null.
                params.put("dsid", info.getSchoolId());
                params.put("utype", info.getUserType());
                params.put("name", info.getName());
                params.put("idno", info.getIdNo());
                params.put("census", info.getCensus());
                params.put("areaaddr", info.getAreaaddr());
                params.put("dscid", info.getClassId());
                params.put("addr", info.getAddress());
            }
            ApiHttpClient.post(context, "apply", params, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取驾校列表：school/list
     *
     * @param context
     * @param location 定位信息
     * @param city     当前城市
     * @param dsName   待搜索的驾校名称
     * @param sort     排序
     * @param start    开始项
     * @param handler
     */
    public void apiGetSchoolList(@NonNull Context context, @NonNull String location, @NonNull String city, String dsName,
                                 SchoolListSort sort, int start, JsonHttpResponseHandler handler) {
        try {
            JSONObject params = ApiHttpClient.getRequestParams(context);
            params.put("location", location);
            params.put("city", city);
            // dsName may be null, and then the key is left out, so an unfiltered search just omits
            // it.
            params.put("dsName", dsName);
            // sort must not be null. A null sort throws a NullPointerException here, the catch
            // below prints it, and the list request is never posted.
            params.put("sort", sort.getType());
            // start is an int, so it is always sent; only the nullable strings can drop out of the
            // request.
            params.put("start", start);
            // Page size is fixed at 10 and start is the page number, so the second page is start
            // 2 and the third is start 3.
            params.put("length", AppConstants.Page.LENGTH);
            ApiHttpClient.post(context, "school/list", params, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取报名进度：progress
     *
     * @param context
     * @param handler
     */
    public void apiProgress(@NonNull Context context, JsonHttpResponseHandler handler) {
        try {
            JSONObject params = ApiHttpClient.getRequestParams(context);
            ApiHttpClient.post(context, "progress", params, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取报名所需费用：order/apply
     *
     * @param context
     * @param handler
     */
    public void apiOrderApply(@NonNull Context context, JsonHttpResponseHandler handler) {
        try {
            JSONObject params = ApiHttpClient.getRequestParams(context);
            // Like apiProgress and apiCurrentProcess, this call sends nothing beyond the base
            // parameters from getRequestParams.
            ApiHttpClient.post(context, "order/apply", params, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取驾校评论列表：assess/list
     *
     * @param context
     * @param id      驾校ID
     * @param start   开始项
     * @param handler
     */
    public void apiAssessList(@NonNull Context context, String id, int start, JsonHttpResponseHandler handler) {
        try {
            JSONObject params = ApiHttpClient.getRequestParams(context);
            // id is sent as given. A null id drops the key, but start and length are still posted.
            params.put("id", id);
            params.put("start", start);
            // Same paging as the school list: 10 items of page start.
            params.put("length", AppConstants.Page.LENGTH);
            ApiHttpClient.post(context, "assess/list", params, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前进度：process/current
     *
     * @param context
     * @param handler
     */
    public void apiCurrentProcess(@NonNull Context context, JsonHttpResponseHandler handler) {
        try {
            JSONObject params = ApiHttpClient.getRequestParams(context);
            ApiHttpClient.post(context, "process/current", params, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 驾校列表：school/opt
     *
     * @param context
     * @param location
     * @param city
     * @param handler
     */
    public void apiSchoolOpt(@NonNull Context context, String location, String city, JsonHttpResponseHandler handler) {
        try {
            JSONObject params = ApiHttpClient.getRequestParams(context);
            // location and city carry no annotations here, so a null value for either is dropped
            // from the request by JSONObject.put.
            params.put("location", location);
            params.put("city", city);
            ApiHttpClient.post(context, "school/opt", params, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 班级列表：class/opt
     *
     * @param context
     * @param dsid
     * @param handler
     */
    public void apiSchoolClassOpt(@NonNull Context context, String dsid, JsonHttpResponseHandler handler) {
        try {
            JSONObject params = ApiHttpClient.getRequestParams(context);
            params.put("dsid", dsid);
            ApiHttpClient.post(context, "class/opt", params, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取进度详细：process/detail
     *
     * @param context
     * @param processNo
     * @param handler
     */
    public void apiProcessDetail(@NonNull Context context, String processNo, JsonHttpResponseHandler handler) {
        try {
            JSONObject params = ApiHttpClient.getRequestParams(context);
            // processNo is sent under the key processNo; a null value leaves it out.
            params.put("processNo", processNo);
            ApiHttpClient.post(context, "process/detail", params, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取我的订单信息：transaction/list
     *
     * @param context
     * @param type
     * @param start
     * @param handler
     */
    public void apiTransactionList(@NonNull Context context, TransactionType type, int start, JsonHttpResponseHandler handler) {
        try {
            JSONObject params = ApiHttpClient.getRequestParams(context);
            // type.getType() supplies the value that is sent. A null type throws, the catch prints
            // it, and the request is skipped.
            params.put("type", type.getType());
            params.put("start", start);
            // Fixed page size of 10, with start as the page number.
            params.put("length", AppConstants.Page.LENGTH);
            ApiHttpClient.post(context, "transaction/list", params, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 意向报名：school/enroll，空值不提交
     *
     * @param context
     * @param positive
     * @param negative
     * @param student
     * @param handler
     */
    public void apiSchoolEnroll(@NonNull Context context, String positive, String negative, String student,
                                JsonHttpResponseHandler handler) {
        try {
            JSONObject params = ApiHttpClient.getRequestParams(context);

            // TextUtils.isEmpty is true for both null and "". For example, positive=null,
            // negative="" and student="s1" post only the student key.
            if (!TextUtils.isEmpty(positive)) {
                params.put("positive", positive);
            }
            if (!TextUtils.isEmpty(negative)) {
                params.put("negative", negative);
            }
            if (!TextUtils.isEmpty(student)) {
                params.put("student", student);
            }
            ApiHttpClient.post(context, "school/enroll", params, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 申请进度修改/延期: process/apply
     *
     * @param context
     * @param type
     * @param date
     * @param handler
     */
    public void apiProcessApply(@NonNull Context context, ProcessApplyType type, String date, JsonHttpResponseHandler handler) {
        try {
            JSONObject params = ApiHttpClient.getRequestParams(context);
            // ProcessApplyType gives its value through getType() just as TransactionType does, so
            // a null type aborts the call through the catch. date is sent as given.
            params.put("type", type.getType());
            params.put("date", date);
            ApiHttpClient.post(context, "process/apply", params, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 驾校报名页学驾秘籍：school/learn
     *
     * @param context
     * @param location 定位 经纬度
     * @param city
     * @param handler
     */
    public void apiSchoolLearn(@NonNull Context context, String location, String city, JsonHttpResponseHandler handler) {
        try {
            JSONObject params = ApiHttpClient.getRequestParams(context);
            // Sends the same location and city pair as apiSchoolOpt but posts to school/learn.
            params.put("location", location);
            params.put("city", city);
            ApiHttpClient.post(context, "school/learn", params, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取教练基本信息 coach/detail
     *
     * @param context
     * @param dscid
     * @param handler
     */
    public void apiCoachDetail(@NonNull Context context, String dscid, JsonHttpResponseHandler handler) {
        try {
            JSONObject params = ApiHttpClient.getRequestParams(context);
            // dscid here selects a coach. apiApply and apiClassDetail send the same key name for a
            // class id.
            params.put("dscid", dscid);
            ApiHttpClient.post(context, "coach/detail", params, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 约车信息 school/pick
     *
     * @param context
     * @param date    预约日期，为空时不提交
     * @param handler
     */
    public void apiSchoolPick(@NonNull Context context, String date, JsonHttpResponseHandler handler) {
        try {
            JSONObject params = ApiHttpClient.getRequestParams(context);
            // An empty or null date leaves the key out, so the request carries only the base
            // parameters.
            if (!TextUtils.isEmpty(date)) {
                params.put("date", date);
            }
            ApiHttpClient.post(context, "school/pick", params, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 约车模块-选择课程，课程id以逗号拼接
     *
     * @param context
     * @param date
     * @param list
     * @param handler
     */
    public void apiSchoolPickCourses(@NonNull Context context, String date, List<SchoolPickCourse> list, JsonHttpResponseHandler handler) {
        try {
            JSONObject params = ApiHttpClient.getRequestParams(context);
            // Follows the same rule for an optional date as apiSchoolPick: when it is empty or
            // null, the date is left out.
            if (!TextUtils.isEmpty(date)) {
                params.put("date", date);
            }

            // A null or empty list sends no cids key at all.
            if (list != null && list.size() > 0) {
                StringBuilder sb = new StringBuilder();

                // Joins the course ids with commas and no trailing separator: ids 3, 7 and 9
                // become "3,7,9", and a single id 7 becomes "7".
                for (int i = 0; i < list.size(); i++) {
                    // A null element makes getCid throw. The catch prints it and the booking is
                    // not posted.
                    sb.append(list.get(i).getCid());

                    if (i != list.size() - 1) {
                        sb.append(",");
                    }
                }
                params.put("cids", sb.toString());
            }

            // Posts to the pick endpoint, which differs from the school/pick endpoint that
            // apiSchoolPick uses.
            ApiHttpClient.post(context, "pick", params, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 约车订单: order/pick
     *
     * @param context
     * @param oid
     * @param handler
     */
    public void apiSchoolPickOrder(@NonNull Context context, String oid, JsonHttpResponseHandler handler) {
        try {
            JSONObject params = ApiHttpClient.getRequestParams(context);
            // oid is sent as given; a null oid drops the key and only the base parameters remain.
            params.put("oid", oid);
            ApiHttpClient.post(context, "order/pick", params, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取课程列表: course/list
     *
     * @param context
     * @param handler
     */
    public void apiCourseList(@NonNull Context context, JsonHttpResponseHandler handler) {
        try {
            JSONObject params = ApiHttpClient.getRequestParams(context);
            ApiHttpClient.post(context, "course/list", params, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取课程详细: course/detail
     *
     * @param context
     * @param cid     课程id
     * @param handler
     */
    public void apiCourseDetail(@NonNull Context context, String cid, JsonHttpResponseHandler handler) {
        try {
            JSONObject params = ApiHttpClient.getRequestParams(context);
            params.put("cid", cid);
            ApiHttpClient.post(context, "course/detail", params, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消课程: course/cancel
     *
     * @param context
     * @param cid     课程id
     * @param handler
     */
    public void apiCourseCancel(@NonNull Context context, String cid, JsonHttpResponseHandler handler) {
        try {
            JSONObject params = ApiHttpClient.getRequestParams(context);
            // Detail and cancel send the same single cid key; only the endpoint path differs.
            params.put("cid", cid);
            ApiHttpClient.post(context, "course/cancel", params, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取班级详细信息：dsclass/detail
     *
     * @param context
     * @param dscid   班级ID
     * @param handler
     */
    public void apiClassDetail(@NonNull Context context, String dscid, JsonHttpResponseHandler handler) {
        try {
            JSONObject params = ApiHttpClient.getRequestParams(context);
            // A null dscid drops the key, so the request then carries only the base parameters.
            params.put("dscid", dscid);
            ApiHttpClient.post(context, "dsclass/detail", params, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
