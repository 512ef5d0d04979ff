package com.torlalio.android.biz;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.torlalio.android.api.ApiHttpClient;
import com.torlalio.android.model.ArticleType;
import com.torlalio.android.model.IMContact;
import com.torlalio.android.model.PayType;
import com.torlalio.android.model.UserInfo;
import com.torlalio.android.model.UserRole;
import com.torlalio.android.utils.JsonUtil;
import com.torlalio.android.utils.PreferenceUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UserManager {

    private static UserManager instance;

    private UserManager() {
    }

    /**
     * Created lazily on the first call. The class has no state besides this field, so every
     * instance would behave the same.
     */
    public static UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    /**
     * A missing or empty session id means logged out, and so does a failed read, because the
     * getter then returns null.
     */
    public boolean isLoggedIn(Context context) {
        return !TextUtils.isEmpty(getSessionIdFromCache(context));
    }

    public String getSessionIdFromCache(Context context) {
        try {
            return PreferenceUtil.getUserPref(context, "cache_user_session_id", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns "-1" when no role was cached and null when the read throws, so callers must handle
     * both values.
     */
    public String getUserTypeFromCache(Context context) {
        try {
            return PreferenceUtil.getUserPref(context, "cache_user_role", "-1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Any cached role other than the coach type counts as a student, including the "-1" default
     * when no role was cached. Unlike the getters around it, an exception from the preference read
     * reaches the caller.
     */
    public boolean isStudent(Context context) {
        String role = PreferenceUtil.getUserPref(context, "cache_user_role", "-1");
        return !UserRole.JIAO_LIAN.getType().equals(role);
    }

    public void cacheSessionId(Context context, String sessionId) {
        try {
            PreferenceUtil.setUserPref(context, "cache_user_session_id", sessionId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cacheToken(Context context, String token) {
        try {
            PreferenceUtil.setUserPref(context, "cache_user_token", token);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cachePhoneNumber(Context context, String phoneNumber) {
        try {
            PreferenceUtil.setUserPref(context, "cache_user_phone_number", phoneNumber);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns "" when no token was cached and null only if the preference read throws, so callers
     * see two different empty values.
     */
    public String getCachedToekn(Context context) {
        try {
            return PreferenceUtil.getUserPref(context, "cache_user_token", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void cacheIndex(Context context, String index) {
        try {
            PreferenceUtil.setUserPref(context, "cache_index", index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getCachedIndex(Context context) {
        try {
            return PreferenceUtil.getUserPref(context, "cache_index", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns "-1" when no phone number was cached and null when the read throws.
     */
    public String getPhoneNumberFromCache(Context context) {
        try {
            return PreferenceUtil.getUserPref(context, "cache_user_phone_number", "-1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void cacheIMContact(Context context, String jsonString) {
        try {
            PreferenceUtil.setUserPref(context, "cache_im_contact", jsonString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Never returns null from this method's own paths. An absent or empty cache, or a read or
     * parse that throws, yields a new empty list.
     */
    public List<IMContact> getCachedIMContact(Context context) {
        try {
            String json = PreferenceUtil.getUserPref(context, "cache_im_contact", "");
            if (!TextUtils.isEmpty(json)) {
                return JsonUtil.getObjectList(json, IMContact.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * 缓存用户角色
     *
     * @param context  上下文
     * @param userRole 用户角色
     */
    public void cacheUserRole(Context context, String userRole) {
        try {
            PreferenceUtil.setUserPref(context, "cache_user_role", userRole);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除缓存的sessionId
     *
     * @param context 上下文
     */
    public void clearCachedSessionId(@NonNull Context context) {
        PreferenceUtil.setUserPref(context, "cache_user_session_id", null);
    }

    /**
     * 清除缓存的手机号
     *
     * @param context 上下文
     */
    public void clearCachedPhoneNumber(@NonNull Context context) {
        PreferenceUtil.setUserPref(context, "cache_user_phone_number", null);
    }

    /**
     * 清除用户角色
     *
     * @param context 上下文
     */
    public void clearCachedUserRole(@NonNull Context context) {
        // Writes null over the role, and isStudent then treats the user as a student. An exception
        // here is not caught.
        PreferenceUtil.setUserPref(context, "cache_user_role", null);
    }

    /**
     * 清除所有缓存的用户信息
     *
     * @param context 上下文
     */
    public void clearAllCache(@NonNull Context context) {
        clearCachedSessionId(context);
        clearCachedUserRole(context);
        clearCachedPhoneNumber(context);
    }

    /**
     * [注销] 退出登录
     *
     * @param context 上下文
     */
    public void apiLogout(@NonNull Context context, JsonHttpResponseHandler responseHandler) {
        try {
            JSONObject jsonParams = ApiHttpClient.getRequestParams(context);
            ApiHttpClient.post(context, "logout", jsonParams, responseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * [登陆] 登陆
     *
     * @param context 上下文
     * @param phoneNumber 手机号
     * @param password 登陆密码
     */
    public void apiLogin(@NonNull Context context, @NonNull String phoneNumber, @NonNull String password, JsonHttpResponseHandler responseHandler) {
        try {
            JSONObject jsonParams = ApiHttpClient.getRequestParams(context);
            jsonParams.put("phone", phoneNumber);
            jsonParams.put("pwd", password);
            ApiHttpClient.post(context, "login", jsonParams, responseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * [注册] 验证手机号
     *
     * @param context 上下文
     * @param phoneNumber 手机号
     */
    public void apiVerifyMobile(@NonNull Context context, @NonNull String phoneNumber, JsonHttpResponseHandler responseHandler) {
        try {
            JSONObject jsonParams = ApiHttpClient.getRequestParams(context);
            jsonParams.put("phone", phoneNumber);
            ApiHttpClient.post(context, "msg", jsonParams, responseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * [注册] 注册
     *
     * @param context 上下文
     */
    public void apiRegister(@NonNull Context context, @NonNull UserInfo userInfo, JsonHttpResponseHandler responseHandler) {

        // Any null field on userInfo is omitted from the request rather than sent as null.
        try {
            JSONObject jsonParams = ApiHttpClient.getRequestParams(context);
            jsonParams.put("phone", userInfo.getPhone());
            jsonParams.put("captcha", userInfo.getCaptcha());
            jsonParams.put("nickName", userInfo.getNickName());
            jsonParams.put("pwd", userInfo.getPwd());
            jsonParams.put("cPwd", userInfo.getcPwd());
            ApiHttpClient.post(context, "register", jsonParams, responseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * [修改登陆密码] 修改登陆密码
     *
     * @param context              上下文
     * @param originPwd            老密码
     * @param newPwd               新密码
     * @param loginPasswordConfirm 确认密码
     * @param responseHandler      网络请求回调
     */
    public void apiModifyLoginPassword(@NonNull Context context, @NonNull String originPwd,
                                       @NonNull String newPwd, @NonNull String loginPasswordConfirm, JsonHttpResponseHandler responseHandler) {
        // The password endpoint is shared by four methods. pType is 1 for the login password and 2
        // for the pay password. oType is 2 for a change, which sends the old password as oPwd, and
        // 1 for a first-time set, which sends no oPwd.
        try {
            JSONObject jsonParams = ApiHttpClient.getRequestParams(context);
            jsonParams.put("pType", 1);
            jsonParams.put("oType", 2);
            jsonParams.put("oPwd", originPwd);
            jsonParams.put("nPwd", newPwd);
            jsonParams.put("cPwd", loginPasswordConfirm);
            ApiHttpClient.post(context, "password", jsonParams, responseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * [设置登陆密码] 设置登陆密码
     *
     * @param context              上下文
     * @param phoneNumber          手机号码
     * @param newPassword          新密码
     * @param loginPasswordConfirm 确认密码
     */
    public void apiSetLoginPassword(@NonNull Context context, String phoneNumber, @NonNull String newPassword,
                                    @NonNull String loginPasswordConfirm, JsonHttpResponseHandler responseHandler) {
        // phoneNumber is not annotated, and when it is null the phone key is omitted. pType 1 with
        // oType 1 marks this as a set request, so no oPwd is sent.
        try {
            JSONObject jsonParams = ApiHttpClient.getRequestParams(context);
            jsonParams.put("phone", phoneNumber);
            jsonParams.put("pType", 1);
            jsonParams.put("oType", 1);
            jsonParams.put("nPwd", newPassword);
            jsonParams.put("cPwd", loginPasswordConfirm);
            ApiHttpClient.post(context, "password", jsonParams, responseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * [设置支付密码] 设置支付密码
     *
     * @param context           上下文
     * @param payPassword       支付密码
     * @param payPasswordConfirm 确认支付密码
     * @param responseHandler    网络请求回调
     */
    public void apiSetPayPassword(@NonNull Context context, @NonNull String payPassword,
                                  @NonNull String payPasswordConfirm,JsonHttpResponseHandler responseHandler) {
        // pType 2 with oType 1 marks this as a first-time pay password set, so no old password is
        // sent.
        try {
            JSONObject jsonParams = ApiHttpClient.getRequestParams(context);
            jsonParams.put("pType", 2);
            jsonParams.put("oType", 1);
            jsonParams.put("nPwd", payPassword);
            jsonParams.put("cPwd", payPasswordConfirm);
            ApiHttpClient.post(context, "password", jsonParams, responseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * [修改支付密码] 修改支付密码
     *
     * @param context           上下文
     * @param payPasswordOrigin 原支付密码
     * @param payPassword       新支付密码
     * @param payPasswordConfirm 确认支付密码
     * @param responseHandler    网络请求回调
     */
    public void apiModifyPayPassword(@NonNull Context context, @Nullable String payPasswordOrigin,
                                     @NonNull String payPassword,@NonNull String payPasswordConfirm, JsonHttpResponseHandler responseHandler) {
        // org.json drops a key whose value is put as null, so a null payPasswordOrigin sends the
        // request with no oPwd field at all.
        try {
            JSONObject jsonParams = ApiHttpClient.getRequestParams(context);
            jsonParams.put("pType", 2);
            jsonParams.put("oType", 2);
            jsonParams.put("oPwd", payPasswordOrigin);
            jsonParams.put("nPwd", payPassword);
            jsonParams.put("cPwd", payPasswordConfirm);
            ApiHttpClient.post(context, "password", jsonParams, responseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取文章详情
     *
     * @param context     上下文
     * @param articleType 文章类型
     */
    public void apiGetArticle(@NonNull Context context, ArticleType articleType, JsonHttpResponseHandler responseHandler) {
        // A null articleType throws inside the try block, so the error is printed and no request
        // is sent.
        try {
            JSONObject jsonParams = ApiHttpClient.getRequestParams(context);
            jsonParams.put("type", articleType.getType());
            ApiHttpClient.post(context, "article", jsonParams, responseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 验证码验证
     *
     * @param context  上下文
     * @param phone    手机号
     * @param captcha  验证码
     * @param responseHandler 网络请求回调
     */
    public void apiCheckSms(@NonNull Context context, @Nullable String phone, @Nullable String captcha, JsonHttpResponseHandler responseHandler) {
        // A null phone or captcha is left out of the request rather than sent as a null value.
        try {
            JSONObject jsonParams = ApiHttpClient.getRequestParams(context);
            jsonParams.put("phone", phone);
            jsonParams.put("captcha", captcha);
            ApiHttpClient.post(context, "checkmsg", jsonParams, responseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改昵称
     *
     * @param context  上下文
     * @param nickName 昵称
     * @param responseHandler 网络请求回调
     */
    public void apiModifyNickName(@NonNull Context context, @Nullable String nickName, JsonHttpResponseHandler responseHandler) {
        try {
            JSONObject jsonParams = ApiHttpClient.getRequestParams(context);
            jsonParams.put("nickName", nickName);
            ApiHttpClient.post(context, "alter/nick", jsonParams, responseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * [资料] 获取资料
     *
     * @param context              上下文
     */
    public void apiMyMaterial(@NonNull Context context, JsonHttpResponseHandler responseHandler) {
        try {
            JSONObject jsonParams = ApiHttpClient.getRequestParams(context);
            ApiHttpClient.post(context, "material", jsonParams, responseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * [地区] 地区查询
     *
     * @param context  上下文
     * @param areaId  所在地区
     */
    public void apiArea(@NonNull Context context, String areaId,JsonHttpResponseHandler responseHandler) {
        try {
            JSONObject jsonParams = ApiHttpClient.getRequestParams(context);
            jsonParams.put("aid", areaId);
            ApiHttpClient.post(context, "area", jsonParams, responseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Only the imgPath string goes into the JSON body under avatar, and this method reads no file
     * bytes.
     */
    public void apiUploadFile(@NonNull Context context, String imgPath, JsonHttpResponseHandler responseHandler) {
        try {
            JSONObject jsonParams = ApiHttpClient.getRequestParams(context);
            jsonParams.put("avatar", imgPath);
            ApiHttpClient.post(context, "upload", jsonParams, responseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 确认支付密码，判断是否正确
     */
    public void apiConfirmPayPassword(@NonNull Context context, String payPassword, JsonHttpResponseHandler responseHandler) {
        // Posts to the same confirmpwd endpoint as apiPayPasswordStatus, but adds pwd so the
        // server checks that password.
        try {
            JSONObject jsonParams = ApiHttpClient.getRequestParams(context);
            jsonParams.put("pwd", payPassword);
            ApiHttpClient.post(context, "confirmpwd", jsonParams, responseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提交订单
     *
     * @param lesson  购买课程
     * @param payType  支付方式
     * @param orderNO  订单编号
     * @param payPassword  支付密码
     */
    public void apiSubmitOrder(@NonNull Context context, PayType payType, String orderNO, String lesson, String payPassword, JsonHttpResponseHandler handler) {
        // A null payType throws before the request is built, so nothing is posted and the handler
        // is not called. The lesson text is sent in the note field.
        try {
            JSONObject jsonParams = ApiHttpClient.getRequestParams(context);
            jsonParams.put("type", payType.getType());
            jsonParams.put("oid", orderNO);
            jsonParams.put("note", lesson);
            jsonParams.put("pwd", payPassword);
            ApiHttpClient.post(context, "order", jsonParams, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 充值
     */
    public void apiRecharge(@NonNull Context context,JsonHttpResponseHandler handler) {
        try {
            JSONObject jsonParams = ApiHttpClient.getRequestParams(context);
            ApiHttpClient.post(context, "recharge", jsonParams, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Both amounts and the type are passed through as strings, with no parsing or checking in this
     * method.
     */
    public void apiRechargeOrder(@NonNull Context context,String amount,String originalAmount,String type,String payPassword, JsonHttpResponseHandler handler) {
        try {
            JSONObject jsonParams = ApiHttpClient.getRequestParams(context);
            jsonParams.put("amt", amount);
            jsonParams.put("oamt", originalAmount);
            jsonParams.put("type", type);
            jsonParams.put("pwd", payPassword);
            ApiHttpClient.post(context, "recharge/order", jsonParams, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * [退款]申请退款明细
     */
    public void apiRefundDetail(@NonNull Context context,String transactionId, JsonHttpResponseHandler handler) {
        try {
            JSONObject jsonParams = ApiHttpClient.getRequestParams(context);
            jsonParams.put("tid", transactionId);
            ApiHttpClient.post(context, "refund/detail", jsonParams, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * [退款]申请退款
     */
    public void apiRefundApply(@NonNull Context context,String amount, JsonHttpResponseHandler handler) {
        try {
            JSONObject jsonParams = ApiHttpClient.getRequestParams(context);
            jsonParams.put("amt", amount);
            ApiHttpClient.post(context, "refund/apply", jsonParams, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * [充值]充值记录
     */
    public void apiRechargeList(@NonNull Context context, int start, JsonHttpResponseHandler handler) {
        try {

            JSONObject jsonParams = ApiHttpClient.getRequestParams(context);

            jsonParams.put("start", start);
            jsonParams.put("length", 10);
            ApiHttpClient.post(context, "recharge/list", jsonParams, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * [支付密码]查询是否设置支付密码
     */
    public void apiPayPasswordStatus(@NonNull Context context, JsonHttpResponseHandler handler) {
        // Posts to confirmpwd with no pwd field, which is the only difference from
        // apiConfirmPayPassword.
        try {
            JSONObject jsonParams = ApiHttpClient.getRequestParams(context);
            ApiHttpClient.post(context, "confirmpwd", jsonParams, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void apiIMContactList(@NonNull Context context, JsonHttpResponseHandler handler) {
        try {
            JSONObject jsonParams = ApiHttpClient.getRequestParams(context);
            ApiHttpClient.post(context, "im/contact", jsonParams, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
