/*
 * Tests the change-password screen reached from settings. After a successful change, the old
 * password fails and the new one works at the next login. The new password and its confirmation
 * are validated in a fixed order, with one toast per case. A session id the server does not
 * recognise brings the not-logged-in dialog, whose confirm button leads to login. OPEN is the
 * shared navigation prefix and ends with ";" so that field steps can follow it.
 */
package com.torlalio.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torlalio.android.AppHost;
import com.torlalio.android.utils.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ModifyLoginPasswordActivityTest {

    private static final String OPEN = "tab:3;click:menu_settings;click:modifyPassword;";

    @Test
    public void changedPasswordIsTheOneTheNextLoginNeeds() {
        AppHost host = new AppHost().registerStudent("13800080051", "old80051")
                .run(OPEN + "text:oldPassword=old80051;text:newPassword=new80051;text:confirmPassword=new80051;click:btnOK");
        assertTrue(host.top() instanceof SettingsActivity);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // After logout, the old password must now be refused, which shows that the change reached
        // the server.
        host.run("click:btnLogout;click:btnPositive;tab:3;click:menu_settings"
                + ";text:etPhone=13800080051;text:etPassword=old80051;click:btnLogin");
        assertTrue(host.dump().contains("手机号或密码错误"));
        host.run("click:btnPositive;text:etPassword=new80051;click:btnLogin");
        assertTrue(host.top() instanceof StudentMainActivity);
    }

    @Test
    public void newPasswordAndItsConfirmationMustBeEightToTwentyLettersAndDigits() {
        AppHost host = new AppHost().registerStudent("13800080052", "old80052").run(OPEN + "click:btnOK");
        assertEquals("请输入当前密码", ShadowToast.getTextOfLatestToast());
        // Each row holds the new password, the confirmation and the expected toast. The new
        // password is judged before the confirmation. Once the new password passes (abc12345), an
        // empty confirmation, a short one, a digits-only one and a mismatched one each give their
        // own toast.
        String[][] cases = {
                {"abc1234", "", "新密码太短"},
                {"abc123456789012345678901234567890", "", "新密码太长"},
                {"abc123456789012345678", "", "新密码必须要是数字和字母的组合"},
                {"abcdefgh", "", "新密码必须要是数字和字母的组合"},
                {"abc12345", "", "请输入确认密码"},
                {"abc12345", "abc1234", "新密码太短"},
                {"abc12345", "12345678", "新密码必须要是数字和字母的组合"},
                {"abc12345", "abc12346", "密码不一致"},
        };
        for (String[] c : cases) {
            host.run("text:oldPassword=old80052;text:newPassword=" + c[0] + ";text:confirmPassword=" + c[1] + ";click:btnOK");
            // The pair of values is passed as the assertion message, so a failing row names
            // itself.
            assertEquals(c[0] + "/" + c[1], c[2], ShadowToast.getTextOfLatestToast());
        }
        assertTrue(host.top() instanceof ModifyLoginPasswordActivity);
    }

    @Test
    public void expiredSessionSendsTheUserBackToLogIn() {
        AppHost host = new AppHost().registerStudent("13800080053", "old80053").run(OPEN);
        // The stored session id is overwritten with a different value, so the next request is not
        // recognised as logged in.
        PreferenceUtil.setUserPref(RuntimeEnvironment.getApplication(), PreferenceUtil.CACHE_USER_SESSION_ID, "expired");
        host.run("text:oldPassword=old80053;text:newPassword=new80053;text:confirmPassword=new80053;click:btnOK");
        assertTrue(host.dump().contains("账号未登录"));

        host.run("click:btnPositive");
        assertTrue(host.top() instanceof LoginActivity);
        // The old password still works afterwards, which shows that the refused change altered
        // nothing.
        host.run("text:etPhone=13800080053;text:etPassword=old80053;click:btnLogin");
        assertTrue(host.top() instanceof StudentMainActivity);
    }
}
