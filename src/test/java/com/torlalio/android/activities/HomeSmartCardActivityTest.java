/*
 * Checks that item 2 of the home menu grid opens the smart card screen, then looks up that
 * screen's gridView, whose return value the test ignores.
 */
package com.torlalio.android.activities;

import static org.junit.Assert.assertTrue;

import com.torlalio.android.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeSmartCardActivityTest {

    @Test
    public void theHomeMenusSmartCardLinkOpensTheSmartCardGrid() {
        AppHost host = new AppHost().registerStudent("13800140011", "pass1234").run("tab:0;item:menuGridView=2");
        assertTrue(host.top() instanceof HomeSmartCardActivity);
        host.view("gridView");
    }
}
