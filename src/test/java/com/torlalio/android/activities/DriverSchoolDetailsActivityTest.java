/*
 * Registers students through AppHost, walks from the school list to the school and class detail
 * screens, and posts comments. Each step is checked through the top activity, the text dump or
 * Robolectric's latest toast.
 */
package com.torlalio.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torlalio.android.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 11–13: school detail, class detail, and comments written and read. */
@RunWith(RobolectricTestRunner.class)
public class DriverSchoolDetailsActivityTest {

    @Test
    public void schoolAndClassDetailsAreFilledAndTheClassTakesComments() {
        AppHost host = new AppHost().registerStudent("13800090004", "abc12345").run("tab:0;item:driverSchoolList=1");
        assertTrue(host.top() instanceof DriverSchoolDetailsActivity);
        String school = host.dump();
        assertTrue(school.contains("dsName: 瑶海驾校") && school.contains("驾校简介：离市区近，周末班与晚班。"));
        assertTrue(school.contains("schoolClassNumber: (1)") && school.contains("dscname: C1周末班"));

        host.run("item:schoolClassListView=0");
        assertTrue(host.top() instanceof ClassTypeDetailsActivity);
        String cls = host.dump();
        assertTrue(cls.contains("nPrice: ¥ 2600") && cls.contains("oPrice: 市场价¥ 3000"));
        assertTrue(cls.contains("value: 桑塔纳") && cls.contains("remark: 仅周末练车"));

        // ShadowToast reports only the most recent toast, so the success text is read before any
        // later action can show another one.
        host.run("click:btnComment;text:contents=周末班很方便;click:submit");
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        host.run("click:moreComments");
        assertTrue(host.top() instanceof MoreCommentsActivity);
        assertTrue(host.dump().contains("content: 周末班很方便"));
        // with no network a pull ends at once
        host.run("network:off;pull:recyclerView");
        // The check relies on the dump not showing "(refreshing)" right after the pull.
        assertFalse(host.dump().contains("(refreshing)"));
    }

    @Test
    public void commentsOfTwoUsersAreListedNewestFirst() {
        // Submitting with the field still empty must be refused with a prompt toast before the
        // real comment is sent.
        AppHost first = new AppHost().registerStudent("13800090005", "abc12345")
                .run("tab:0;item:driverSchoolList=0;click:btnComment;click:submit");
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        first.run("text:contents=场地很大;click:submit");
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertTrue(first.top() instanceof DriverSchoolDetailsActivity);
        // Goes back to the tabs and logs out through settings, confirming the dialog, before the
        // second student registers.
        first.run("back;tab:3;click:menu_settings;click:btnLogout;click:btnPositive");

        AppHost second = new AppHost().registerStudent("13800090006", "abc12345")
                .run("tab:0;item:driverSchoolList=0;click:btnComment;text:contents=教练很耐心;click:submit");
        String detail = second.dump();
        // Newest first: the comment written later must come before the first student's. If either
        // comment is missing, indexOf gives -1 and the check fails.
        assertTrue(detail.indexOf("教练很耐心") >= 0 && detail.indexOf("教练很耐心") < detail.indexOf("场地很大"));
        second.run("click:moreComments");
        String all = second.dump();
        // The author names in the full list follow the same order, with the later registrant
        // first.
        assertTrue(all.indexOf("name: 学员0006") < all.indexOf("name: 学员0005"));
        assertTrue(all.indexOf("教练很耐心") >= 0 && all.indexOf("教练很耐心") < all.indexOf("场地很大"));
    }
}
