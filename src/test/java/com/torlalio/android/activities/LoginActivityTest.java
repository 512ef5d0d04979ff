/*
 * Exercises the login screen. A wrong password brings the server's error dialog, and the right one
 * logs back in. Client checks reject an empty phone, a phone of the wrong length or first digit,
 * and a missing password, before any request is made. A login with the network off shows the
 * offline toast and leaves no wait dialog showing.
 */
package com.torlalio.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torlalio.android.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void loggedOutStudentLogsInAgainWithThePasswordTheServerKnows() {
        // The student registers with login8011, logs out, then tries login8012, which is one
        // character off, so the server must refuse it.
        AppHost host = new AppHost().registerStudent("13800080011", "login8011")
                .run("tab:3;click:menu_settings;click:btnLogout;click:btnPositive;tab:3;click:menu_settings"
                        + ";text:etPhone=13800080011;text:etPassword=login8012;click:btnLogin");
        assertTrue(host.top() instanceof LoginActivity);
        assertTrue(host.dump().contains("手机号或密码错误"));

        host.run("click:btnPositive;text:etPassword=login8011;click:btnLogin;tab:3");
        assertTrue(host.top() instanceof StudentMainActivity);
        // The expected nickname ends with 0011, the last four digits of the phone 13800080011.
        assertTrue(host.dump().contains("userNickname: 学员0011"));
    }

    @Test
    public void phoneMustBeElevenDigitsStartingWithOneAndPasswordGiven() {
        // The checks run in order: empty phone, then phone format (a 10-digit number, then 11
        // digits starting with 2), then password. The toast always names the first check that
        // fails.
        AppHost host = new AppHost().launch().run("tab:3;click:menu_settings;click:btnLogin");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        host.run("text:etPhone=1380008001;click:btnLogin");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        host.run("text:etPhone=23800080011;click:btnLogin");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        host.run("text:etPhone=13800080011;click:btnLogin");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof LoginActivity);
    }

    @Test
    public void offlineLoginSaysSoAndLeavesNoWaitDialog() {
        AppHost host = new AppHost().launch()
                .run("tab:3;click:menu_settings;text:etPhone=13800080012;text:etPassword=login8012;network:off;click:btnLogin");
        assertEquals("网络不可用，请检查网络连接", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof LoginActivity);
        // Passes when no dialog was ever shown, or when the latest one is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }
}
