/*
 * Checks the settings screen for a registered student. Logout asks for confirmation and then
 * leaves a logged-out student home. The push switch keeps its state across fresh openings of the
 * screen.
 */
package com.torlalio.android.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torlalio.android.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void logoutAfterConfirmingReturnsToTheLoggedOutStudentScreen() {
        AppHost host = new AppHost().registerStudent("13800080041", "out80041")
                .run("tab:3;click:menu_settings;click:btnLogout;click:btnNegative");
        assertTrue(host.top() instanceof SettingsActivity);

        host.run("click:btnLogout;click:btnPositive;tab:3");
        assertTrue(host.top() instanceof StudentMainActivity);
        // Once logged out, the mine tab shows the register/login placeholder in place of a
        // nickname.
        assertTrue(host.dump().contains("userNickname: 注册/登录"));
        host.run("click:menu_settings");
        // Settings is not reachable while logged out; the menu entry leads to LoginActivity.
        assertTrue(host.top() instanceof LoginActivity);
    }

    @Test
    public void pushSwitchStaysAsTheUserLeftIt() {
        AppHost host = new AppHost().registerStudent("13800080042", "push8042").run("tab:3;click:menu_settings");
        // A new student starts with the switch checked; dump() prints a view's id, its text and a
        // [checked] mark.
        assertTrue(host.dump().contains("notificationSwitch:  [checked]"));
        // Each toggle is followed by leaving and reopening settings, so the check reads a new
        // SettingsActivity and not the one just clicked.
        host.run("click:notificationSwitch;back;click:menu_settings");
        assertFalse(host.dump().contains("notificationSwitch:  [checked]"));
        host.run("click:notificationSwitch;back;click:menu_settings");
        assertTrue(host.dump().contains("notificationSwitch:  [checked]"));
    }
}
