/*
 * Tests the smart card recharge screen of a newly registered student. The pay button waits for the
 * recharge clause, and neither Alipay nor WeChat raises the balance in this class. That class
 * installs no PayingPayTask shadow, while the order tests do. Balances are read as TextView text
 * both on the recharge screen and back on the card screen.
 */
package com.torlalio.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.torlalio.android.AppHost;
import com.torlalio.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SmartCardRechargeActivityTest {

    private static AppHost rechargeScreen(String phone) {
        // Registers the student and opens the fourth tab, the smart card entry and the online
        // recharge screen.
        return new AppHost().registerStudent(phone, "abc12345").run("tab:3;click:menu_my_smart_card;click:onlineRecharger");
    }

    private static String text(AppHost host, int id) {
        return ((TextView) host.top().findViewById(id)).getText().toString();
    }

    @Test
    public void twoRechargesStayUnpaidHereAndAreNotInTheRecords() {
        // Agrees to the clause and pays with the default method and amount; without the paying
        // shadow this ends in a payment-failure toast.
        AppHost host = rechargeScreen("13800120005").run("click:rechargeClause;click:btnOK");
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // The second amount with WeChat is refused because the test device has no WeChat
        // installed.
        host.run("item:gridView=1;click:wechat;click:btnOK");
        assertEquals("您没有安装微信", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof SmartCardRechargeActivity);
        assertEquals("0.00", text(host, R.id.balance));

        // The records screen opens from the action bar, and its whole dump is kept for the failure
        // message.
        String records = host.run("menu:action_recharge_record").dump();
        assertTrue(host.top() instanceof RechargeRecordActivity);
        assertFalse(records, records.contains("支付宝充值") || records.contains("微信充值"));

        host.run("back;back");
        assertTrue(host.top() instanceof MySmartCardActivity);
        // Two backs reach the card screen, whose balance is also unchanged.
        assertEquals("0.00", text(host, R.id.balance));
    }

    @Test
    public void rechargingWaitsForTheClause() {
        AppHost host = rechargeScreen("13800120006");
        // The pay button starts disabled, yet a click on it still yields the toast that asks for
        // the clause.
        assertFalse(host.top().findViewById(R.id.btnOK).isEnabled());
        host.run("click:btnOK");
        assertEquals("请阅读并同意充值条款", ShadowToast.getTextOfLatestToast());
        host.run("click:rechargeClause");
        assertTrue(host.top().findViewById(R.id.btnOK).isEnabled());
        // The clause toggles: a second tap disables the button again.
        host.run("click:rechargeClause");
        assertFalse(host.top().findViewById(R.id.btnOK).isEnabled());
    }
}
