/*
 * Drives a newly registered student's pay-password screens through AppHost scripts and checks what
 * each step leaves on screen. It covers setting the password, changing it and resetting it by SMS
 * code. Each test passes its own phone number to securityCenter, which opens the security center.
 * The form checks are read from toasts and the server's refusals from host.log(). Each step is
 * judged by which activity is on top and by whether the set or modify entry is visible.
 */
package com.torlalio.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.torlalio.android.AppHost;
import com.torlalio.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SecurityCenterActivityTest {

    /**
     * Registers the student, then opens the fourth tab, the smart card menu entry and security
     * settings, leaving SecurityCenterActivity on top for the caller's next script.
     */
    private static AppHost securityCenter(String phone) {
        return new AppHost().registerStudent(phone, "abc12345").run("tab:3;click:menu_my_smart_card;click:securitySettings");
    }

    /**
     * Looks the view up in whatever activity is on top at the call, so it must be called while the
     * security center is showing.
     */
    private static int visibility(AppHost host, int id) {
        return host.top().findViewById(id).getVisibility();
    }

    @Test
    public void settingAPayPasswordSwitchesTheCenterToModifyAsTheServerReports() {
        AppHost host = securityCenter("13800120001");
        // With no password yet, only the set entry is offered.
        assertEquals(View.VISIBLE, visibility(host, R.id.setPayPassword));
        assertEquals(View.GONE, visibility(host, R.id.modifyPayPassword));

        // the server takes digits only: its refusal keeps the screen open
        host.run("click:setPayPassword;text:password=abcdef;text:confirmPassword=abcdef;click:btnOK");
        // The refusal text is read from host.log() in brackets, not from a toast.
        assertTrue(host.log().contains("[支付密码须为6位数字]"));
        assertTrue(host.top() instanceof SetPayPasswordActivity);
        // The positive button answers the refusal, and the digit password is then typed over the
        // refused one in the same open screen.
        host.run("click:btnPositive;text:password=123456;text:confirmPassword=123456;click:btnOK");
        assertTrue(host.top() instanceof SecurityCenterActivity);
        assertEquals("支付密码设置成功", ShadowToast.getTextOfLatestToast());
        // After a successful set, the two entries swap: set hides and modify shows.
        assertEquals(View.GONE, visibility(host, R.id.setPayPassword));
        assertEquals(View.VISIBLE, visibility(host, R.id.modifyPayPassword));
    }

    @Test
    public void modifyingNeedsTheOldPasswordAndTheRightOne() {
        // Sets 123456, opens modify and submits with every field empty.
        AppHost host = securityCenter("13800120002").run("click:setPayPassword;text:password=123456;text:confirmPassword=123456;"
                + "click:btnOK;click:modifyPayPassword;click:btnOK");
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
        // The old password is checked first, then the new one.
        host.run("text:oldPassword=111111;click:btnOK");
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        host.run("text:newPassword=654321;text:confirmPassword=654321;click:btnOK");
        assertTrue(host.log().contains("[原支付密码错误]"));
        // Only the old password is retyped; the new and confirm fields still hold 654321 from the
        // refused attempt.
        host.run("click:btnPositive;text:oldPassword=123456;click:btnOK");
        assertTrue(host.top() instanceof SecurityCenterActivity);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aForgottenPasswordIsSetAnewThroughTheSmsCodeAndForgetCloses() {
        // After the phone number and sent code, btnNext opens the same SetPayPasswordActivity that
        // a first-time set uses.
        AppHost host = securityCenter("13800120003").run("click:setPayPassword;text:password=123456;text:confirmPassword=123456;"
                + "click:btnOK;click:findPayPassword;text:phoneNumber=13800120003;click:sendVerifyCode;code:verifyCode;click:btnNext");
        assertTrue(host.top() instanceof SetPayPasswordActivity);
        host.run("text:password=112233;text:confirmPassword=112233;click:btnOK");
        assertTrue(host.top() instanceof SecurityCenterActivity);
        assertEquals("支付密码设置成功", ShadowToast.getTextOfLatestToast());
        // The new password is the one in force now.
        host.run("click:modifyPayPassword;text:oldPassword=112233;text:newPassword=654321;text:confirmPassword=654321;click:btnOK");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payPasswordChecksStopAtTheFirstFaultBeforeAnyRequest() {
        AppHost host = securityCenter("13800120004").run("click:setPayPassword");
        // Each row is {password, confirm, expected toast}, listed in the order the checks fire. An
        // empty password comes first, then the password's format, an empty confirm, the confirm's
        // format, and last a mismatch of two valid six-digit entries.
        String[][] cases = {
                {"", "", "请输入密码"},
                {"12345", "12345", "支付密码必须是6位数字"},
                {"123456", "", "请输入确认密码"},
                {"123456", "12345", "支付密码必须是6位数字"},
                {"123456", "123457", "确认密码与新密码不一致"},
        };
        for (String[] c : cases) {
            // Every round overwrites both fields, so no row depends on the one before.
            host.run("text:password=" + c[0] + ";text:confirmPassword=" + c[1] + ";click:btnOK");
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            assertTrue(host.top() instanceof SetPayPasswordActivity);
        }
        // Back on the center, the forget screen is submitted empty: the phone number is asked for
        // before the code.
        host.run("back;click:findPayPassword;click:btnNext");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        host.run("text:phoneNumber=13800120004;click:btnNext");
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof ForgetPayPasswordActivity);
    }
}
