/*
 * Plays WeChat's side of an in-app recharge. A fake com.tencent.mm package is installed so the app
 * hands its order over, and WXPayEntryActivity is then started with a pay command and result code,
 * as WeChat would. A cancelled answer must leave the recharge screen with a zero balance. The test
 * then posts the provider's payment notice for the newest order. A success answer after that must
 * land on the smart-card screen with the credited balance.
 */
package com.torlalio.android.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.torlalio.android.AppHost;
import com.torlalio.android.PayingPayTask;
import com.torlalio.android.R;
import com.torlalio.android.activities.MySmartCardActivity;
import com.torlalio.android.activities.SmartCardRechargeActivity;
import com.torlalio.android.utils.PreferenceUtil;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A WeChat recharge (job 27) ends through WXPayEntryActivity, with the test playing the WeChat app. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    /** The WeChat app answers a payment by opening the app's WXPayEntryActivity with its result. */
    private static void answer(AppHost host, int errCode) {
        Application app = RuntimeEnvironment.getApplication();
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from the Application
        // context rather than from an activity. The extras carry the pay command type and the
        // result code.
        app.startActivity(new Intent(app, WXPayEntryActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("wxapi_command_type", ConstantsAPI.COMMAND_PAY_BY_WX).putExtra("wxapi_err_code", errCode));
        host.settle();
    }

    /** The newest order of the logged-in student: the one whose PayReq WeChat was handed. */
    private static String newestOrder() throws Exception {
        // The session id stored in preferences by the login is sent as sid, so the list holds only
        // this student's orders.
        String sid = PreferenceUtil.getUserPref(RuntimeEnvironment.getApplication(), PreferenceUtil.CACHE_USER_SESSION_ID, "");
        HttpURLConnection c = (HttpURLConnection) new URL(AppHost.server().apiBase() + "transaction/list").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write(("{\"sid\":\"" + sid + "\"}").getBytes(StandardCharsets.UTF_8));
        String answer = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The first record is taken as the newest, which holds because the backend lists a user's
        // orders newest first.
        return new JSONObject(answer).getJSONObject("data").getJSONArray("record").getJSONObject(0).getString("oid");
    }

    private static String balance(AppHost host) {
        return ((TextView) host.top().findViewById(R.id.balance)).getText().toString();
    }

    @Test
    public void aWeChatRechargeEndsOnlyOnASuccessfulPayResponse() throws Exception {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Installing a package with this name makes WeChat count as present. The later check
        // confirms the not-installed toast did not appear.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        AppHost host = new AppHost().registerStudent("13800120008", "abc12345")
                .run("tab:3;click:menu_my_smart_card;click:onlineRecharger;click:rechargeClause;click:wechat;click:btnOK");
        assertNotEquals("您没有安装微信", ShadowToast.getTextOfLatestToast());

        // -2 is the WeChat SDK's user-cancel code, so nothing may be credited and the recharge
        // screen stays on top.
        answer(host, -2);
        assertTrue(host.top() instanceof SmartCardRechargeActivity);
        assertEquals("0.00", balance(host));

        // The client's success answer alone does not credit the card; the backend marks the order
        // paid only on the provider's notice. That is why the notice is sent first and must be
        // accepted.
        assertTrue(PayingPayTask.notice("wechat", newestOrder()));
        answer(host, 0);
        assertTrue(host.top() instanceof MySmartCardActivity);
        // The balance goes from 0.00 to the credited amount of the single recharge.
        assertEquals("100.00", balance(host));
    }
}
