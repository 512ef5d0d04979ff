/*
 * Tests paying a charged booking on its order screen. It covers notes, Alipay, WeChat, and the
 * card balance guarded by the pay password. The enrol, book and awaitLeaving helpers come from
 * SmartTimeActivityTest. The PayingPayTask shadow lets Alipay succeed for both bookings and for
 * the card recharge.
 */
package com.torlalio.android.activities;

import static com.torlalio.android.activities.SmartTimeActivityTest.awaitLeaving;
import static com.torlalio.android.activities.SmartTimeActivityTest.book;
import static com.torlalio.android.activities.SmartTimeActivityTest.enrolled;
import static com.torlalio.android.activities.SmartTimeActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torlalio.android.AppHost;
import com.torlalio.android.PayingPayTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Paying a charged booking (job 23): notes, Alipay, WeChat and balance with the pay password. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PayingPayTask.class)
public class SmartTimeOrderActivityTest {

    @Test
    public void chargedBookingWithNotesPaidByAlipayOpensMySchedule() {
        // A charged student (user type 0) books slot 0 on date 6, and is taken to the order screen
        // for that booking.
        AppHost host = book(enrolled("13800110201", 0), 6, 0);
        assertTrue(host.top() instanceof SmartTimeOrderActivity);
        assertEquals("60.00", text(host, "sfee"));
        // The notes container opens an editor, and its submit brings the typed note back as the
        // order's note tips.
        host.run("click:orderNotesContainer;text:notes=请在训练场门口等;click:btnSubmit");
        assertEquals("请在训练场门口等", text(host, "noteTips"));
        host.run("click:rbAliPay;click:btnSubmit");
        // Waits for the payment thread to close the order screen before the toast is read.
        awaitLeaving(host, SmartTimeOrderActivity.class);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof MyScheduleActivity);
        assertTrue(host.run("back").top() instanceof StudentMainActivity);
    }

    @Test
    public void balancePayAsksThePayPasswordAndRefusesAWrongOne() {
        AppHost host = enrolled("13800110202", 0);
        // With the shadow in place the default recharge succeeds, and the card shows 100.00.
        host.run("tab:3;click:menu_my_smart_card;click:onlineRecharger;click:rechargeClause;click:btnOK");
        awaitLeaving(host, SmartCardRechargeActivity.class);
        assertEquals("100.00", text(host, "balance"));
        // Sets pay password 123456 through the security center and backs out toward home.
        host.run("click:securitySettings;click:setPayPassword;text:password=123456;text:confirmPassword=123456;click:btnOK;back;back");

        book(host, 6, 1);
        host.run("click:rbWePay;click:btnSubmit");
        assertEquals("您没有安装微信", ShadowToast.getTextOfLatestToast());
        // Typing the pay password is enough to send the payment; no further click follows the
        // text.
        host.run("click:rbCardPay;click:btnSubmit;text:payPassword=654321");
        assertTrue(host.dump().contains("支付密码错误"));
        // After the error dialog is answered, the same payment is sent again with the right
        // password.
        host.run("click:btnPositive;click:btnSubmit;text:payPassword=123456");
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof MyScheduleActivity);
        host.run("back;tab:3;click:menu_my_smart_card");
        // The balance drops by the slot fee: 100.00 − 60.00 = 40.00.
        assertEquals("40.00", text(host, "balance"));
    }
}
