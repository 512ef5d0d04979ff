/*
 * Covers password recovery by SMS code. A wrong code is refused with the server's error. The
 * issued code leads to the reset screen, whose new password then logs in. Finally, the send
 * button's 60-second countdown still ends after the user visits the reset screen and comes back.
 */
package com.torlalio.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.torlalio.android.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ForgetLoginPasswordActivityTest {

    @Test
    public void passwordIsResetAfterTheSmsCodeAndTheNewOneLogsIn() {
        // The student is logged out first so that the settings entry shows the login screen with
        // its find-password link. The code "x" is deliberately wrong.
        AppHost host = new AppHost().registerStudent("13800080031", "old80031")
                .run("tab:3;click:menu_settings;click:btnLogout;click:btnPositive;tab:3;click:menu_settings;click:btnFindPassword"
                        + ";text:phoneNumber=13800080031;click:sendVerifyCode;text:verifyCode=x;click:btnOK");
        assertTrue(host.top() instanceof ForgetLoginPasswordActivity);
        assertTrue(host.dump().contains("验证码错误或已过期"));

        // The error dialog is dismissed, and the code issued for the phone is entered in place of
        // "x", which is accepted this time.
        host.run("click:btnPositive;code:verifyCode;click:btnOK");
        assertTrue(host.top() instanceof ResetLoginPasswordActivity);
        host.run("text:newPassword=new80031;text:confirmPassword=new80031;click:btnOK");
        assertTrue(host.top() instanceof LoginActivity);

        host.run("text:etPhone=13800080031;text:etPassword=new80031;click:btnLogin");
        assertTrue(host.top() instanceof StudentMainActivity);
    }

    @Test
    public void codeCanBeSentAgainWhenTheCountdownEndsThoughTheResetScreenCameBetween() {
        AppHost host = new AppHost().launch().run("tab:3;click:menu_settings;click:btnFindPassword"
                + ";text:phoneNumber=13900000002;click:sendVerifyCode;code:verifyCode;click:btnOK;back");
        assertTrue(host.top() instanceof ForgetLoginPasswordActivity);
        // Advancing the main looper by 60 seconds runs out the countdown started by
        // sendVerifyCode. The button must be enabled again with its original label, even though
        // the activity was covered by the reset screen while the countdown ran.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        TextView send = (TextView) host.view("sendVerifyCode");
        assertTrue(send.isEnabled());
        assertEquals("获取验证码", send.getText().toString());
    }
}
