/*
 * Tests the record screens of the mine tab: transaction records in three tabs and booking records
 * in two. It also checks which screen a tapped record opens. Pages are read by asking the
 * ViewPager adapter for the fragment at a position. texts then gathers every visible TextView's
 * text, one per line. tapRow clicks a row of the first RecyclerView in a page.
 */
package com.torlalio.android.activities;

import static com.torlalio.android.activities.SmartTimeActivityTest.awaitLeaving;
import static com.torlalio.android.activities.SmartTimeActivityTest.book;
import static com.torlalio.android.activities.SmartTimeActivityTest.enrolled;
import static com.torlalio.android.activities.SmartTimeActivityTest.find;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlalio.android.AppHost;
import com.torlalio.android.PayingPayTask;
import com.torlalio.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 交易记录 and 约车记录 tabs (job 25), and which screen a record opens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PayingPayTask.class)
public class TransactionRecordActivityTest {

    /** The texts of a tab's page of the tab screen on top. */
    private static String page(AppHost host, int tab) {
        // dump() runs first and its result is dropped; only afterwards is the page read.
        host.dump();
        return texts(pageView(host, tab), new StringBuilder()).toString();
    }

    private static View pageView(AppHost host, int tab) {
        ViewPager pager = (ViewPager) host.top().findViewById(R.id.viewPager);
        // instantiateItem is asked for the fragment at that position, and its root view is read.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, tab)).getView();
    }

    private static StringBuilder texts(View view, StringBuilder out) {
        // A view that is not VISIBLE is skipped with all its children, so hidden text never
        // counts.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            // Each text ends with a newline, so a check such as "60.00元\n" matches a whole
            // TextView's text ending there.
            out.append(((TextView) view).getText()).append('\n');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    private static void tapRow(AppHost host, int tab, int row) {
        host.dump();
        // The holder is looked up by adapter position, so the row must already be laid out in the
        // page.
        find(pageView(host, tab), RecyclerView.class).findViewHolderForAdapterPosition(row).itemView.performClick();
        host.settle();
    }

    @Test
    public void unpaidBookingIsPaidFromItsRowAndMovesToThePaidTabs() {
        // The charged booking is left unpaid by backing out of its order screen, then the
        // transaction records are opened.
        AppHost host = book(enrolled("13800110301", 0), 5, 4).run("back;back;tab:3;click:menu_transaction_record");
        assertTrue(page(host, 1).contains("60.00元\n") && page(host, 1).contains("待付款"));
        tapRow(host, 1, 0);
        assertTrue(host.top() instanceof SmartTimeOrderActivity);
        // One back returns to the records, which shows the tap opened only one order screen.
        assertTrue("opened once", host.run("back").top() instanceof TransactionRecordActivity);

        tapRow(host, 1, 0);
        host.run("click:rbAliPay;click:btnSubmit");
        awaitLeaving(host, SmartTimeOrderActivity.class);
        assertTrue(host.top() instanceof TransactionRecordActivity);
        // After payment the record screen is back on top, and the unpaid tab no longer lists the
        // fee.
        assertFalse(page(host, 1).contains("60.00"));
        host.run("back;click:menu_transaction_record");
        // The paid booking appears as 约车 in the paid tab and in the first tab.
        assertTrue(page(host, 2).contains("约车") && page(host, 2).contains("已付款") && page(host, 0).contains("约车"));
        host.run("back;click:menu_mine_timetable");
        assertTrue(host.top() instanceof ContractCarRecordActivity);
        // The booking records list the same fee in both their tabs.
        assertTrue(page(host, 0).contains("60.00") && page(host, 1).contains("60.00"));
    }

    @Test
    public void signUpFeeRowOpensTheSignUpOrderScreen() {
        AppHost host = enrolled("13800110302", 1).run("tab:3;click:menu_transaction_record");
        // A free student's only charge is the sign-up fee, shown in the paid tab.
        assertTrue(page(host, 2).contains("2600.00"));
        tapRow(host, 2, 0);
        assertTrue(host.top() instanceof NewOrderActivity);
    }
}
