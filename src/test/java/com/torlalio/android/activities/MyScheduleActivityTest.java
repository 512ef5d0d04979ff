package com.torlalio.android.activities;

import static com.torlalio.android.activities.SmartTimeActivityTest.book;
import static com.torlalio.android.activities.SmartTimeActivityTest.enrolled;
import static com.torlalio.android.activities.SmartTimeActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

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
        AppHost host = book(enrolled("13800110401", 1), 5, 0, 1).run("tab:3;click:menu_car_record");
        assertTrue(host.dump().contains("08:00-09:00"));

        View period = host.view("period");
        ListView details = (ListView) period.getParent().getParent();
        View row = (View) period.getParent();
        details.performItemClick(row, details.getPositionForView(row), 0);
        host.settle();
        assertTrue(host.top() instanceof CancelCourseActivity);
        assertEquals("08:00-09:00", text(host, "period"));

        host.run("click:btnSubmit;click:btnPositive");
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof MyScheduleActivity);
        String schedule = host.dump();
        assertFalse(schedule, schedule.contains("08:00-09:00"));
        assertTrue(schedule.contains("09:00-10:00"));
    }
}
