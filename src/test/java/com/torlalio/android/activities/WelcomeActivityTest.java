/*
 * Tests which main screen the welcome start opens. A fresh start opens the student home with its
 * four tabs, and a cached role opens the coach or customer-service screen. On the student home,
 * back has to be pressed twice to leave.
 */
package com.torlalio.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TabHost;

import com.torlalio.android.AppHost;
import com.torlalio.android.R;
import com.torlalio.android.coach.CoachMainActivity;
import com.torlalio.android.utils.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /**
     * Writes the role to the user preferences before launching, since the start reads the cached
     * role.
     */
    private static AppHost launchWithRole(String role) {
        PreferenceUtil.setUserPref(RuntimeEnvironment.getApplication(), PreferenceUtil.CACHE_USER_ROLE, role);
        return new AppHost().launch();
    }

    @Test
    public void freshStartOpensTheStudentHomeTabFilledFromTheBackendAndASecondBackLeaves() {
        AppHost host = new AppHost().launch();
        assertTrue(host.top() instanceof StudentMainActivity);
        TabHost tabs = (TabHost) host.top().findViewById(R.id.tabhost);
        assertEquals(4, tabs.getTabWidget().getTabCount());
        assertEquals("HOME", tabs.getCurrentTabTag());
        String screen = host.dump();
        // The home tab shows a menu label and a school name taken from the backend.
        assertTrue(screen.contains("智能学车") && screen.contains("蜀山驾校"));

        host.run("back");
        // The first back only shows the press-again toast and keeps the screen.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof StudentMainActivity);
        // A second back closes the app, so no activity is left on top.
        assertNull(host.run("back").top());
    }

    @Test
    public void cachedCoachRoleOpensTheCoachMainScreen() {
        // The cached role "9" leads to the coach main screen.
        assertTrue(launchWithRole("9").top() instanceof CoachMainActivity);
    }

    @Test
    public void cachedCustomerServiceRoleOpensTheCustomerServiceScreen() {
        assertTrue(launchWithRole("8").top() instanceof CustomerServiceMainActivity);
    }
}
