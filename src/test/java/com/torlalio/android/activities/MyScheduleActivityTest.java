/*
 * Books courses with helpers from SmartTimeActivityTest, opens the 14:00 course from the schedule
 * and cancels it. It then checks that only the 08:00 course of that day remains listed.
 */
package com.torlalio.android.activities;

import static com.torlalio.android.activities.SmartTimeActivityTest.book;
import static com.torlalio.android.activities.SmartTimeActivityTest.enrolled;
import static com.torlalio.android.activities.SmartTimeActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torlalio.android.AppHost;
import com.torlalio.android.PayingPayTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** 我的课表 with a course cancelled (job 24). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PayingPayTask.class)
public class MyScheduleActivityTest {

    @Test
    public void cancellingABookedCourseRemovesItFromTheSchedule() {
        // 08:00 and 14:00 of one day: the second course of the first day is 14:00
        AppHost host = book(enrolled("13800110401", 1), 5, 0, 3).run("tab:3;click:menu_car_record;item:listView=0/1");
        assertTrue(host.top() instanceof CancelCourseActivity);
        assertEquals("14:00-15:00", text(host, "period"));

        // Submitting asks for confirmation, and btnPositive gives it, after which the schedule
        // screen is back on top.
        host.run("click:btnSubmit;click:btnPositive");
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof MyScheduleActivity);
        String schedule = host.dump();
        // The cancelled slot must vanish from the list while the other booking of the same day
        // stays, so exactly one course is removed, not the whole day.
        assertFalse(schedule, schedule.contains("14:00-15:00"));
        assertTrue(schedule.contains("08:00-09:00"));
    }
}
