package com.torlalio.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.torlalio.android.AppHost;
import com.torlalio.android.PayingPayTask;
import com.torlalio.android.R;
import com.torlalio.android.utils.PreferenceUtil;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Jobs 15-19: the learning process from 报名 to 拿证, its resubmit, and the progress tab, against the replacement backend. */
@RunWith(RobolectricTestRunner.class)
public class LearningProcessActivityTest {
    private static final String TODAY = LocalDate.now().toString();

    /** On the 报名 form: the 蜀山驾校 C1普通班 sign-up with that ID number, addresses picked, then submit. */
    private static String signUp(String idNo) {
        return "text:name=张三;text:idNo=" + idNo + ";click:provinceCity1;item:list=0;item:list=0;item:list=2;"
                + "click:provinceCity2;item:list=0;item:list=0;item:list=1;text:address=长江西路1号;click:submit";
    }

    /** A new student opens 首页 → 学车流程 and submits the 报名 form, which opens the order. */
    private static AppHost signedUp(String phone) {
        return new AppHost().registerStudent(phone, "abc12345").run("tab:0;item:menuGridView=3;" + signUp("34010119900101123X"));
    }

    /** Fills a Step2 slot from the gallery: the storage permission is asked and granted on the first pick. */
    private static void upload(AppHost host, int slot, File image) {
        String pick = "click:imageViewContainer" + slot + ";click:actionGallery";
        host.run(slot == 1 ? pick + ";grant;" + pick : pick).run("pick:" + image);
    }

    private static String text(AppHost host, int id) {
        return ((TextView) host.top().findViewById(id)).getText().toString();
    }

    private static boolean shows(AppHost host, int id) {
        View view = host.top().findViewById(id);
        return view != null && view.isShown();
    }

    private static File image() {
        try {
            File file = File.createTempFile("idcard", ".jpg");
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", file);
            return file;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Test
    @Config(shadows = PayingPayTask.class)
    public void aStudentWalksFromSignUpToTheLicenceAndTheProgressTabListsEachStage() {
        AppHost host = new AppHost().registerStudent("13800100011", "abc12345").run("tab:0;item:menuGridView=3;" + signUp("1234"));
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        host.run("text:idNo=34010119900101123X;click:submit");
        assertTrue(host.top() instanceof NewOrderActivity);
        assertEquals("2800.00", text(host, R.id.sfee));
        // Alipay (the paying shadow) answers on its own thread.
        host.run("click:rbAliPay;click:btnSubmit");
        for (int i = 0; i < 50 && host.top() instanceof NewOrderActivity; i++) {
            host.run("wait");
        }
        assertTrue(host.top() instanceof LearningProcessActivity);
        assertTrue(shows(host, R.id.imageViewRootContainer3));

        File image = image();
        upload(host, 1, image);
        upload(host, 2, image);
        upload(host, 3, image);
        host.run("click:submit");
        assertEquals("入学资料提交成功", ShadowToast.getTextOfLatestToast());
        host.run("click:submit;click:submit");
        assertEquals("请选择科二上车预约日期", text(host, R.id.noteTips));
        host.run("click:submit");
        assertEquals("请选择科二考试预约日期", text(host, R.id.noteTips));
        host.run("click:submit");
        assertEquals("请选择科三上车预约日期", text(host, R.id.noteTips));
        host.run("click:submit");
        assertEquals("请选择科三考试预约日期", text(host, R.id.noteTips));
        host.run("click:submit;click:submit");
        assertEquals("申请提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("恭喜您，已完成全部学车流程", text(host, R.id.processLabel));
        assertEquals("科四考试日期：" + TODAY, text(host, R.id.processRemark));
        assertFalse(shows(host, R.id.reSubmit));

        // A stage passed shows its outcome.
        host.run("click:step3Container");
        assertEquals("体检已完成", text(host, R.id.processLabel));
        assertEquals("体检申请(" + TODAY + ")", text(host, R.id.processRemark));

        // The progress tab lists each stage with the requests sent in it (the date type each step sent), dated.
        String progress = host.run("back;tab:2").dump();
        assertTrue(progress, progress.contains("缴费成功(" + TODAY + ")") && progress.contains("提交入学资料(" + TODAY + ")")
                && progress.contains("体检申请(" + TODAY + ")") && progress.contains("科一预约(" + TODAY + ")")
                && progress.contains("科二上车(" + TODAY + ") 科二预约(" + TODAY + ")")
                && progress.contains("科三上车(" + TODAY + ") 科三预约(" + TODAY + ")"));
        progress = host.run("item:listView=7").dump();
        assertTrue(progress, progress.contains("科四预约(" + TODAY + ")") && progress.contains("name: 拿证"));
    }

    @Test
    public void anUnpaidSignUpIsResubmittedAndLaterStagesStayShut() {
        AppHost host = signedUp("13800100012").run("click:rbAliPay;click:btnSubmit;wait");
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

        host.run("back;click:step1Container");
        assertEquals("待缴费", text(host, R.id.processLabel));
        assertEquals("请支付报名费 ¥2800.00", text(host, R.id.processRemark));
        assertTrue(shows(host, R.id.reSubmit));
        host.run("click:step5Container");
        assertTrue(shows(host, R.id.reSubmit));

        host.run("click:reSubmit");
        assertEquals("", text(host, R.id.name));
        host.run(signUp("34010119900101123X"));
        assertTrue(host.top() instanceof NewOrderActivity);

        // The progress tab is asked again each time it is chosen.
        String progress = host.run("back;back;tab:2").dump();
        assertTrue(progress, progress.contains("提交报名(" + TODAY + ") 提交报名(" + TODAY + ")"));
    }

    @Test
    public void choosingATabTellsThatTabsPage() {
        AppHost host = new AppHost().registerStudent("13800100013", "abc12345").run("tab:0");
        assertFalse(shows(host, R.id.menuLogin));
        // The session ends while 我的 is shown: back on 首页, the page offers 登录 again.
        host.run("tab:3");
        PreferenceUtil.setUserPref(RuntimeEnvironment.getApplication(), PreferenceUtil.CACHE_USER_SESSION_ID, "");
        host.run("tab:0");
        assertTrue(shows(host, R.id.menuLogin));
    }
}
