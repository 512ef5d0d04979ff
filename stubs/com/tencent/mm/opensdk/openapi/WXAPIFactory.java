// Stand-in for the WeChat open SDK's factory: the API it makes hands a payment to the WeChat app only when that
// app is installed; here it never is, so every payment through it stays unpaid. The WeChat app answers by opening
// the paying app's wxapi.WXPayEntryActivity with the command type and error code as extras.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class WXAPIFactory {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final String COMMAND_TYPE = "wxapi_command_type";
    private static final String ERR_CODE = "wxapi_err_code";

    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            private String registeredAppId;

            @Override
            public boolean isWXAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean isWXAppSupportAPI() {
                return isWXAppInstalled();
            }

            @Override
            public boolean registerApp(String id) {
                registeredAppId = id;
                return isWXAppInstalled();
            }

            @Override
            public boolean sendReq(PayReq req) {
                return registeredAppId != null && isWXAppInstalled();
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (!isWXAppInstalled() || !intent.hasExtra(COMMAND_TYPE)) {
                    return false;
                }
                handler.onResp(new BaseResp(intent.getIntExtra(COMMAND_TYPE, 0), intent.getIntExtra(ERR_CODE, -1)));
                return true;
            }
        };
    }
}
