/*
 * Follows the smart card balance through a recharge and a refund. The refund link is hidden at
 * zero balance and appears once a paid recharge lands. The recharge records list the paid payment
 * but not the unpaid one. The refund empties the balance and hides the link again. PayingPayTask
 * is installed as a Robolectric shadow for the payment step.
 */
package com.torlalio.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.torlalio.android.AppHost;
import com.torlalio.android.PayingPayTask;
import com.torlalio.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PayingPayTask.class)
public class MySmartCardActivityTest {

    private static String balance(AppHost host) {
        return ((TextView) host.top().findViewById(R.id.balance)).getText().toString();
    }

    private static int refundLink(AppHost host) {
        return host.top().findViewById(R.id.refundDetails).getVisibility();
    }

    @Test
    public void aRefundIsOfferedOnlyWithABalanceAndTakesItAll() {
        AppHost host = new AppHost().registerStudent("13800120007", "abc12345").run("tab:3;click:menu_my_smart_card");
        assertEquals("0.00", balance(host));
        assertEquals(View.GONE, refundLink(host));

        // Uses the default amount and method, which this test expects to add 100.00.
        host.run("click:onlineRecharger;click:rechargeClause;click:btnOK");
        // The payment answers on its own thread.
        for (int i = 0; i < 50 && !(host.top() instanceof MySmartCardActivity); i++) {
            host.run("wait");
        }
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals("100.00", balance(host));
        assertEquals(View.VISIBLE, refundLink(host));

        // the paid recharge is in the records; an unpaid one (WeChat is not installed) is not
        String records = host.run("click:onlineRecharger;click:wechat;click:btnOK;menu:action_recharge_record").dump();
        assertTrue(records, records.contains("支付宝充值") && records.contains("+90.00元") && !records.contains("微信充值"));
        // The two backs leave the records and the recharge screen, returning to the card screen.
        host.run("back;back");

        host.run("click:refundDetails;click:btnPositive");
        assertEquals("申请退款成功", ShadowToast.getTextOfLatestToast());
        // The refund takes the whole 100.00, so the balance reads 0.00 and the link is gone.
        assertEquals("0.00", balance(host));
        assertEquals(View.GONE, refundLink(host));
    }
}
