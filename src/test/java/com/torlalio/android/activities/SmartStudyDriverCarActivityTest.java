/*
 * Tests the smart driving-study screen opened from the home grid, with its class and coach lists,
 * and the coach detail screen it leads to. Views are found by string id through the text helper of
 * SmartTimeActivityTest. The checks use the counts and coach data the backend gives for the
 * student's city.
 */
package com.torlalio.android.activities;

import static com.torlalio.android.activities.SmartTimeActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torlalio.android.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 智能学车 (job 20) and the coach detail it leads to (job 21). */
@RunWith(RobolectricTestRunner.class)
public class SmartStudyDriverCarActivityTest {

    @Test
    public void listsTheCityClassesAndCoachesAndOpensTheirDetails() {
        // The first home-grid item opens the study screen.
        AppHost host = new AppHost().registerStudent("13800110501", "abc12345").run("tab:0;item:menuGridView=0");
        assertTrue(host.top() instanceof SmartStudyDriverCarActivity);
        // The class and coach counts are shown in brackets.
        assertEquals("(12)", text(host, "dscNum"));
        assertEquals("(2)", text(host, "coachNum"));
        assertTrue(host.run("item:schoolClassListView=0").top() instanceof ClassTypeDetailsActivity);
        // The second coach row is the one asserted to be 王教练.
        host.run("back;item:coachListView=1");
        assertTrue(host.top() instanceof CoachDetailsActivity);
        assertEquals("王教练", text(host, "dscname"));
        assertTrue(host.run("back").top() instanceof SmartStudyDriverCarActivity);
    }

    @Test
    public void coachDetailTakesACommentAndBindsTheClicksItsAnnotationNames() {
        AppHost host = new AppHost().registerStudent("13800110502", "abc12345").run("tab:0;item:menuGridView=0;item:coachListView=0");
        assertEquals("(8年教龄)", text(host, "dscage"));
        // Checks that a listener is bound to more_course, then that tapping it still leaves the
        // coach detail screen on top.
        assertTrue(host.view("more_course").hasOnClickListeners());
        assertTrue(host.run("click:more_course").top() instanceof CoachDetailsActivity);

        // The comment typed and submitted shows up on the detail screen without leaving it.
        host.run("click:comment;text:contents=讲解清楚，很有耐心;click:submit");
        assertTrue(host.top() instanceof CoachDetailsActivity);
        assertTrue(host.dump().contains("讲解清楚，很有耐心"));
        // The full discussion list opened from moreDiscuss holds the same new comment.
        assertTrue(host.run("click:moreDiscuss").dump().contains("讲解清楚，很有耐心"));
    }
}
