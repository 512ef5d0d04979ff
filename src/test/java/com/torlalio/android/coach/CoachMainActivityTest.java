/*
 * Tests the coach's screens against data that students create first. Each student uses its own
 * AppHost to sign up for 蜀山驾校 and pay, may book slots, then logs out. coach() then logs in with
 * the fixed coach account. The timetable, student list, mine tab and chat picker are checked.
 * Dates are computed from today with LocalDate, so the booking days and the coach's date picks
 * refer to the same days.
 */
package com.torlalio.android.coach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.torlalio.android.AppHost;
import com.torlalio.android.PayingPayTask;
import com.torlalio.android.activities.StudentMainActivity;
import com.torlalio.android.adapter.IMContactAdapter;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The coach's side (jobs 31-33) and the coach's chats (job 29), with students enrolled and booked from the start. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PayingPayTask.class)
public class CoachMainActivityTest {

    /** A new student signs up for 蜀山驾校 C1 (coach 李教练) as category row (0 有限选时, 1 无限选时), pays by Alipay, goes home. */
    static AppHost enrolled(String phone, String name, int category) {
        // The script form of signUp from SmartTimeActivityTest: first school row, first class row,
        // check-in and category. Each address field takes three wait and dialog:0 pairs, one per
        // list level. It ends with an Alipay payment.
        AppHost student = new AppHost().registerStudent(phone, "abc12345").run("tab:0;item:driverSchoolList=0;"
                + "item:schoolClassListView=0;click:checkIn;item:userTypeSpinner=" + category + ";text:name=" + name
                + ";text:idNo=34010419900101123X;click:provinceCity1;wait;dialog:0;wait;dialog:0;wait;dialog:0;"
                + "click:provinceCity2;wait;dialog:0;wait;dialog:0;wait;dialog:0;text:address=长江西路1号;"
                + "click:submit;wait;click:rbAliPay;click:btnSubmit;wait");
        // Presses back until the student home is on top, however many screens the flow left
        // behind.
        while (!(student.top() instanceof StudentMainActivity)) {
            student.run("back");
        }
        return student;
    }

    static void logout(AppHost student) {
        // Logs out so that the next fresh AppHost starts logged out.
        student.run("tab:3;click:menu_settings;click:btnLogout;click:btnPositive");
    }

    /** The enrolled student books free slots (无限选时) on the day {@code days} ahead: the slot rows given. */
    static void book(AppHost student, int days, String slots) {
        // The date grid's position is taken as the number of days ahead.
        student.run("tab:0;item:menuGridView=1;wait;item:schoolPickDateGridView=" + days + ";wait");
        // The slot rows come as a comma-separated string, such as "0,1".
        for (String slot : slots.split(",")) {
            student.run("item:schoolPickCourseGridView=" + slot);
        }
        student.run("click:btnSubmit;wait");
    }

    static AppHost coach() {
        // Logging out first matters, since settings while logged out opens the login screen.
        return new AppHost().launch().run("tab:3;click:menu_settings;text:etPhone=13900000001;text:etPassword=coach1234;click:btnLogin");
    }

    static String day(int ahead) {
        // ISO yyyy-MM-dd, the form the date command and the currentDate label use.
        return LocalDate.now().plusDays(ahead).toString();
    }

    @Test
    public void timetableOfTwoDatesCancelALessonAndOpenItsDetail() {
        AppHost student = enrolled("13800130001", "赵一", 1);
        book(student, 5, "0,1");
        assertEquals("选课成功", ShadowToast.getTextOfLatestToast());
        book(student, 6, "3");
        logout(student);

        AppHost coach = coach();
        String screen = coach.run("click:currentDateContainer;date:" + day(5) + ";dialog:positive").dump();
        // Slot rows 0 and 1 booked for day 5 show as 08:00-09:00 and 09:00-10:00.
        assertTrue(screen, screen.contains("currentDate: " + day(5)) && screen.contains("08:00-09:00") && screen.contains("09:00-10:00"));
        screen = coach.run("click:currentDateContainer;date:" + day(6) + ";dialog:positive").dump();
        // Day 6 holds only slot row 3.
        assertTrue(screen, screen.contains("14:00-15:00") && !screen.contains("08:00-09:00"));

        // A long press on the first lesson and the dialog's first option ask for cancellation.
        coach.run("click:currentDateContainer;date:" + day(5) + ";dialog:positive;longitem:listView=0;dialog:0");
        assertTrue(coach.dump().contains("确定要取消该课程吗？"));
        coach.run("click:btnPositive");
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        screen = coach.run("click:currentDateContainer;date:" + day(5) + ";dialog:positive").dump();
        // Only the cancelled lesson is gone; the other slot of that day stays.
        assertTrue(screen, !screen.contains("08:00-09:00") && screen.contains("09:00-10:00"));

        coach.run("item:listView=0");
        // Compared by simple class name, since that activity class is not imported here.
        assertEquals("CoachCourseDetailActivity", coach.top().getClass().getSimpleName());
        String week = coach.run("item:listView=5").dump();
        // Row 5 of the detail lists a date given as MM-dd, checked against day 5, with a count of
        // people training.
        assertTrue(week, week.contains(LocalDate.now().plusDays(5).format(DateTimeFormatter.ofPattern("MM-dd"))) && week.contains("人练车"));
    }

    @Test
    public void aDateWithNoLessonsShowsNoRows() {
        String screen = coach().run("click:currentDateContainer;date:2030-01-02;dialog:positive").dump();
        // A far-off date with no lessons shows its date but no period rows.
        assertTrue(screen, screen.contains("currentDate: 2030-01-02") && !screen.contains("period:"));
    }

    @Test
    public void newAndAllStudentsOfTwoCategoriesWithTheirCount() {
        logout(enrolled("13800130002", "钱二", 0));
        logout(enrolled("13800130003", "孙三", 1));
        AppHost coach = coach().run("tab:2");
        String firstCategory = coach.dump();
        assertTrue(firstCategory, firstCategory.contains("钱二") && !firstCategory.contains("孙三"));
        // (?s) lets .* cross lines, and the count must be a positive number without a leading zero
        // rather than an exact value.
        assertTrue(firstCategory, firstCategory.matches("(?s).*totalStudents: 共[1-9]\\d*位学员.*"));
        // The spinner's second position switches to the other category.
        String secondCategory = coach.run("item:userTypeSpinner=1").dump();
        assertTrue(secondCategory, secondCategory.contains("孙三"));
    }

    @Test
    public void mineTabShowsTheCoachAndOpensSettings() {
        AppHost coach = coach().run("tab:3");
        assertTrue(coach.dump().contains("userNickname: 李教练"));
        coach.run("click:menu_settings");
        assertEquals("SettingsActivity", coach.top().getClass().getSimpleName());
    }

    /** The picker's row that shows that name. */
    static int row(AppHost coach, String name) {
        // Reads the names from the contact adapter instead of the screen, since the row index is
        // what the item command needs.
        IMContactAdapter contacts = (IMContactAdapter) ((RecyclerView) coach.view("listView")).getAdapter();
        for (int i = 0; i < contacts.getDataSize(); i++) {
            if (name.equals(contacts.getItemAtPosition(i).getName())) {
                return i;
            }
        }
        // Fails with the missing name instead of returning an index.
        throw new AssertionError("not listed: " + name);
    }

    @Test
    public void coachChatsWithAStudentAndTheStudentGroup() {
        logout(enrolled("13800130004", "李四", 0));
        AppHost coach = coach().run("tab:1;menu:action_done");
        int group = row(coach, "李教练的学员群");
        // In the picker, the student comes before the group, and the group before customer
        // service.
        assertTrue(row(coach, "学员0004") < group && group < row(coach, "客服小周"));
        // Opens a chat with the student, returns to the picker, then opens the group chat.
        coach.run("item:listView=" + row(coach, "学员0004") + ";menu:action_done;item:listView=" + group);
        String list = coach.dump();
        // The chat list then shows the group above the student.
        assertTrue(list, list.indexOf("李教练的学员群") >= 0 && list.indexOf("李教练的学员群") < list.indexOf("学员0004"));
    }
}
