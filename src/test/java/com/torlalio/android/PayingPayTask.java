package com.torlalio.android;

import com.alipay.sdk.app.PayTask;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test only: an Alipay that takes the money. It sends the backend the provider's notice for the order it is handed
 * and answers paid (9000) when the backend accepted it.
 */
@Implements(PayTask.class)
public class PayingPayTask {
    @Implementation
    protected Map<String, String> payV2(String orderInfo, boolean showLoading) throws Exception {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", notice("alipay", orderInfo.replaceAll(".*out_trade_no=([^&]*).*", "$1")) ? "9000" : "4000");
        return result;
    }

    /** The payment provider (alipay or wechat) tells the backend it took the money for the order; true when accepted. */
    public static boolean notice(String provider, String oid) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppHost.server().apiBase().replace("/api/", "/notify/" + provider)).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write(("out_trade_no=" + oid).getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            return "success".equals(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
