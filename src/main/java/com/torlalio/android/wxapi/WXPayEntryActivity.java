package com.torlalio.android.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torlalio.android.app.LocalBroadcasts;

/**
 * WeChat hands a payment's result back by opening this activity. The paying screens hear it as the local broadcast
 * ACTION_WEIXIN_PAY_STATUS_CHANGED with payStatus.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order's app id was registered by the paying screen; reading WeChat's answer needs none.
        WXAPIFactory.createWXAPI(this, null, false).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(LocalBroadcasts.ACTION_WEIXIN_PAY_STATUS_CHANGED
                    .getAction()).putExtra("payStatus", resp.errCode == 0));
        }
    }
}
