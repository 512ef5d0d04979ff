/*
 * Covers registration. The full registerStudent path lands logged in with a nickname ending in the
 * phone's last four digits. The form's client checks run in order (mismatched confirmation, then
 * the unticked agreement) before the server rejects a wrong code. The send-code countdown still
 * ends after the agreement screen has been opened and closed.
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Test
    public void newStudentRegistersWithTheIssuedCodeAndLandsLoggedIn() {
        AppHost host = new AppHost().registerStudent("13800080021", "reg80021").run("tab:3");
        assertTrue(host.top() instanceof StudentMainActivity);
        assertTrue(host.dump().contains("userNickname: 学员0021"));
    }

    @Test
    public void formIsCheckedAndTheServerRefusesAWrongCode() {
        AppHost host = new AppHost().launch().run("tab:3;click:menu_settings;click:btnRegister"
                + ";text:phoneNumber=13800080022;click:sendVerifyCode");
        // startsWith limits the check to the fixed opening of the sent-code toast.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("验证码已发送"));
        host.run("text:verifyCode=x;text:nickName=小二二;text:password=reg80022;text:confirmPassword=reg80023;click:btnRegister");
        assertEquals("密码不一致", ShadowToast.getTextOfLatestToast());
        host.run("text:confirmPassword=reg80022;click:btnRegister");
        assertEquals("请阅读并同意示例平台学车服务协议", ShadowToast.getTextOfLatestToast());
        // With every client check passing, the request reaches the server, which rejects the code
        // "x" and leaves the form on top with its error dialog.
        host.run("click:agreementCheckbox;click:btnRegister");
        assertTrue(host.top() instanceof RegisterActivity);
        assertTrue(host.dump().contains("验证码错误或已过期"));
    }

    @Test
    public void codeCanBeSentAgainWhenTheCountdownEndsThoughTheAgreementWasReadBetween() {
        AppHost host = new AppHost().launch().run("tab:3;click:menu_settings;click:btnRegister"
                + ";text:phoneNumber=13800080023;click:sendVerifyCode;click:serviceAgreement;back");
        assertTrue(host.top() instanceof RegisterActivity);
        // Sixty seconds on the main looper end the countdown that began before the agreement
        // screen was opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        TextView send = (TextView) host.view("sendVerifyCode");
        assertTrue(send.isEnabled());
        assertEquals("获取验证码", send.getText().toString());
    }
}
