/*
 * Logs in as a customer-service account through AppHost's action script, opens chats with two
 * contacts and logs out, checking the top activity and the dumped screen text after each stage.
 */
package com.torlalio.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torlalio.android.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 30: the customer-service workspace (MessageFragment2): chats with two contacts, then logs out. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceMainActivityTest {

    @Test
    public void chatsWithTwoCoachesThenLogsOut() {
        AppHost service = new AppHost().launch().run("tab:3;click:menu_settings;text:etPhone=13900000008;"
                + "text:etPassword=service1234;click:btnLogin");
        assertEquals("CustomerServiceMainActivity", service.top().getClass().getSimpleName());
        assertTrue(service.dump().contains("暂无会话"));

        // The dump is passed as the failure message. Both names must be present, with 张教练 ahead of
        // 李教练: a missing 李教练 gives indexOf -1, and the check fails.
        String list = service.run("menu:action_done;item:listView=0;menu:action_done;item:listView=2").dump();
        assertTrue(list, list.indexOf("张教练") >= 0 && list.indexOf("张教练") < list.indexOf("李教练"));

        service.run("click:toolbar_exit;click:btnPositive");
        assertEquals("StudentMainActivity", service.top().getClass().getSimpleName());
    }
}
