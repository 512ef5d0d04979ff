/*
 * Application subclass that starts third-party services at process start and keeps process-wide
 * state: the application instance and context, a flag for whether the kicked-off dialog has shown,
 * and the latest location fix. Each location update replaces the stored fix and is announced with
 * a local ACTION_LOCATION_CHANGED broadcast. getCity and getLatitudeAndLongitude read that fix,
 * with fallbacks while none has arrived.
 */
package com.torlalio.android.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.torlalio.android.api.ApiHttpClient;
import com.kongzue.dialog.v2.DialogSettings;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.PersistentCookieStore;
import com.umeng.commonsdk.UMConfigure;
import com.yuntongxun.ecsdk.ECDevice;

import io.rong.imkit.RongIM;

import java.util.Locale;

public class DJXCApplication extends Application {

    private static DJXCApplication instance;

    static Context _context;

    /**
     * Static, so it is shared across the whole process and goes back to false only when the
     * process restarts.
     */
    private static boolean mIsShowKickedOffDialog = false;

    /**
     * 获取是否已经显示过被踢了
     */
    public static boolean isShowKickedOffDialog() {
        return mIsShowKickedOffDialog;
    }

    public static void setIsShowKickedOffDialog(boolean isShow) {
        mIsShowKickedOffDialog = isShow;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        _context = getApplicationContext();

        DialogSettings.type = 0;
        DialogSettings.tip_theme = 1;
        DialogSettings.dialog_theme = 0;

        // run() is called directly, so these steps execute synchronously on the calling thread, in
        // this order, before onCreate returns; initHttpClient must finish before any ApiHttpClient
        // call, which needs the shared client to be set.
        new Runnable() {
            @Override
            public void run() {
                initIM();
                initLocation(instance);

                //初始化融云IM
                RongIM.init(instance);

                // 初始化UM统计
                UMConfigure.setLogEnabled(true);
                UMConfigure.init(instance, "YOUR_UMENG_APP_KEY", "default", 1, null);

                initHttpClient();

                JPushInterface.setDebugMode(true);     // 设置开启日志
                JPushInterface.init(instance);
            }
        }.run();
    }

    private void initIM() {
        ECDevice.isInitialized();
    }

    public String getCity() {

        // Falls back to 合肥市 when no fix has arrived yet or the fix has no city name.
        if (aMapLocation != null) {
            String value = aMapLocation.getCity();
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return "合肥市";
    }

    /**
     * 返回纬度和经度，格式为 纬度,经度
     */
    public String getLatitudeAndLongitude() {

        if (aMapLocation != null && !"0.0".endsWith(String.valueOf(aMapLocation.getLatitude()))) {
            // For a fix at latitude 31.8 and longitude 117.2 this returns 31.8,117.2; with no fix
            // it returns 0.0,0.0.
            return String.format(Locale.CHINA, "%s,%s", String.valueOf(aMapLocation.getLatitude()),
                    String.valueOf(aMapLocation.getLongitude()));
        }
        return "0.0,0.0";
    }

    /**
     * 地图
     */
    private AMapLocation aMapLocation;

    private void initLocation(final Context context) {
        AMapLocationListener mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // Each non-null fix overwrites the previous one, so receivers of the broadcast can
                // then read it through getCity or getLatitudeAndLongitude.
                if (amapLocation != null) {

                    aMapLocation = amapLocation;
                    Intent intent = new Intent(LocalBroadcasts.ACTION_LOCATION_CHANGED.getAction());
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                }
            }
        };

        AMapLocationClient mLocationClient = new AMapLocationClient(this);
        AMapLocationClientOption mLocationOption = getDefaultOption();
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.setLocationListener(mLocationListener);
        mLocationClient.startLocation();
    }

    private AMapLocationClientOption getDefaultOption() {
        return new AMapLocationClientOption();
    }

    /***
     * 获取appContext
     */
    public static synchronized Context context() {

        return _context;
    }

    /**
     * Returns null, after logging a warning, if called before onCreate has run.
     */
    public static DJXCApplication getInstance() {

        if (instance == null) {
            Log.w("FXXApplication", "[FXXApplication] instance is null.");
        }

        return instance;
    }

    private void initHttpClient() {
        AsyncHttpClient httpClient = new AsyncHttpClient();
        // A persistent cookie store keeps server cookies across app restarts for every request
        // sent through ApiHttpClient.
        httpClient.setCookieStore(new PersistentCookieStore(this));
        ApiHttpClient.setHttpClient(httpClient);  //设置当前APP的HttpClient
    }
}
