/*
 * Holds the shared helpers that enroll a student and book slots, which the order, record and study
 * tests reuse, together with the booking tests of the time-picking screen. signUp fills the
 * sign-up order, picks two addresses from their list dialogs and pays by Alipay. The PayingPayTask
 * shadow lets that payment succeed. awaitLeaving waits for the payment thread to close the paying
 * screen. book then opens the picker, taps one date and the given slots, and submits.
 */
package com.torlalio.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.torlalio.android.AppHost;
import com.torlalio.android.PayingPayTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 智能选时 (job 22): enrolled students of each booking role, through the app's own screens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PayingPayTask.class)
public class SmartTimeActivityTest {

    /**
     * A student who signed up at 瑶海驾校 (coach 王教练) as user type position (0 charged, 1 free, 2 coach-assigned) and
     * paid the sign-up fee by Alipay; back on the main screen's 首页.
     */
    static AppHost enrolled(String phone, int userType) {
        // The position picks the sign-up user type: 0 charged, 1 free and 2 coach-assigned, as the
        // class comment lists them.
        return signUp(new AppHost().registerStudent(phone, "abc12345"), userType);
    }

    static AppHost signUp(AppHost host, int userType) {
        // The second school row and its new-order button open the sign-up order; the spinner
        // position sets the user type.
        host.run("tab:0;item:driverSchoolList=1;click:newOrder;item:userTypeSpinner=" + userType
                + ";text:name=张三;text:idNo=34010119900101123X;click:provinceCity1");
        // Each of the two address fields opens its own chain of list dialogs, so pickAddress runs
        // once per field.
        pickAddress(host);
        host.run("click:provinceCity2");
        pickAddress(host);
        host.run("text:address=长江西路1号;click:submit;click:rbAliPay;click:btnSubmit");
        // The payment answer arrives on another thread, so the screen can still be open right
        // after the click.
        awaitLeaving(host, NewOrderActivity.class);
        // One back leaves the page the payment leads to, and the assertion below checks that the
        // main screen is then on top.
        host.run("back");
        assertTrue(host.top() instanceof StudentMainActivity);
        return host;
    }

    /** Waits for the Alipay thread's answer to close the paying screen. */
    static void awaitLeaving(AppHost host, Class<?> screen) {
        // Waits at most 50 rounds and stops as soon as that screen leaves the top. It returns
        // without failing if the screen stays, and the caller's next assertion then reports the
        // still-open screen.
        for (int i = 0; i < 50 && screen.isInstance(host.top()); i++) {
            host.run("wait");
        }
    }

    private static void pickAddress(AppHost host) {
        // Three dialogs follow each other, and each time the first row is chosen.
        for (int level = 0; level < 3; level++) {
            // Always reads the latest dialog, which is why settle() must run after each pick so
            // that the next level's dialog exists.
            ListView list = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
            // performItemClick needs a row view, so row 0 is built from the adapter, and position
            // and id 0 are passed.
            list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
            host.settle();
        }
    }

    /**
     * Searches depth first, checking a view before its children and the root itself first. It
     * returns the first match in that order, or null when no view of the type is found.
     */
    static <T> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static String text(AppHost host, String id) {
        // Resolves the id by its string name through AppHost and casts the view to TextView.
        return ((TextView) host.view(id)).getText().toString();
    }

    /** Opens 智能选时 from 首页 and books the slots at the given positions of the date at that position. */
    static AppHost book(AppHost host, int date, int... slots) {
        // The fixed date position is tapped before the slots because a date tap clears the current
        // selection.
        host.run("tab:0;item:menuGridView=1;item:schoolPickDateGridView=" + date);
        for (int slot : slots) {
            host.run("item:schoolPickCourseGridView=" + slot);
        }
        return host.run("click:btnSubmit");
    }

    @Test
    public void freeStudentBooksSlotsOnTwoDatesAndSeesThemInMySchedule() {
        AppHost host = enrolled("13800110101", 1);
        book(host, 1, 0, 1);
        assertEquals("选课成功", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof StudentMainActivity);
        book(host, 2, 5);
        host.run("tab:3;click:menu_car_record");
        String schedule = host.dump();
        assertTrue(host.top() instanceof MyScheduleActivity);
        // The three slots from two dates all appear together in the student's schedule.
        assertTrue(schedule, schedule.contains("08:00-09:00") && schedule.contains("09:00-10:00") && schedule.contains("16:00-17:30"));
    }

    @Test
    public void totalIsInHoursResetsOnADateTapAndATakenSlotIsRejected() {
        AppHost host = enrolled("13800110102", 1);
        // Takes slot 3 on date 3 first, so that later in this test it counts as taken.
        book(host, 3, 3);
        host.run("tab:0;item:menuGridView=1;item:schoolPickCourseGridView=5");
        // The total shows hours with one decimal: slot 5 alone makes 1.5.
        assertEquals("1.5", text(host, "totalMinutes"));
        host.run("item:schoolPickDateGridView=3");
        // Tapping a date clears the selection, and the total returns to 0.0.
        assertEquals("0.0", text(host, "totalMinutes"));
        host.run("item:schoolPickCourseGridView=5;item:schoolPickCourseGridView=2");
        // Slot 2 adds 1.0: 1.5 + 1.0 = 2.5.
        assertEquals("2.5", text(host, "totalMinutes"));
        host.run("item:schoolPickCourseGridView=5");
        // A second tap on slot 5 deselects it: 2.5 − 1.5 = 1.0.
        assertEquals("1.0", text(host, "totalMinutes"));
        host.run("item:schoolPickCourseGridView=3");
        // The taken slot is refused with a toast and leaves the total unchanged.
        assertEquals("当前时间段不可选", ShadowToast.getTextOfLatestToast());
        assertEquals("1.0", text(host, "totalMinutes"));
        // Deselecting slot 2 leaves nothing chosen, so submit is refused and the picker stays
        // open.
        host.run("item:schoolPickCourseGridView=2;click:btnSubmit");
        assertEquals("请选择课程时间段", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof SmartTimeActivity);
    }

    @Test
    public void unpaidAndCoachAssignedStudentsAreRefusedAndTheScreenCloses() {
        AppHost host = new AppHost().registerStudent("13800110103", "abc12345").run("tab:0;item:menuGridView=1");
        // A student who has not signed up and paid gets a dialog in place of the picker.
        assertTrue(host.dump().contains("您还未完成报名缴费"));
        host.run("click:btnPositive");
        assertTrue(host.top() instanceof StudentMainActivity);

        signUp(host, 2).run("item:menuGridView=1");
        // The dialog is kept before the click so the test can check afterwards that it closed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(host.dump().contains("教练分配，不能自主选课"));
        host.run("click:btnPositive");
        assertFalse(dialog.isShowing());
        assertTrue(host.top() instanceof StudentMainActivity);
    }
}
