/*
 * Drives the app through AppHost step scripts (steps separated by semicolons) and checks which
 * activity ends on top after taps on the home tab's menu grid and school list. It covers a host
 * that is only launched and a freshly registered student. It also checks that choosing the second
 * city in the spinner replaces the listed schools.
 */
package com.torlalio.android.fragments;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import com.torlalio.android.AppHost;
import com.torlalio.android.activities.HomeSmartCardActivity;
import com.torlalio.android.activities.LoginActivity;
import com.torlalio.android.activities.SmartStudyDriverCarActivity;
import com.torlalio.android.activities.SmartTimeActivity;
import com.torlalio.android.activities.StudentMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 9: the home tab — its menu links (torlalio://page_*), the school rows and the city switch. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void menuAndSchoolTapsAskALoggedOutUserToLogIn() {
        // A host that is only launched, with no account registered, is the logged-out case.
        AppHost host = new AppHost().launch().run("item:menuGridView=0");
        assertTrue(host.top() instanceof LoginActivity);
        // Going back first leaves the login screen, so the school-row tap starts from the home tab
        // again and must reach login by itself.
        host.run("back;item:driverSchoolList=0");
        assertTrue(host.top() instanceof LoginActivity);
    }

    @Test
    public void menuLinksOpenTheirScreens() {
        // After registration the same first menu item opens its own screen rather than the login
        // page.
        AppHost host = new AppHost().registerStudent("13800090003", "abc12345").run("tab:0;item:menuGridView=0");
        assertTrue(host.top() instanceof SmartStudyDriverCarActivity);
        // not enrolled yet: 智能选时 opens, tells so and closes on OK
        host.run("back;item:menuGridView=1");
        assertTrue(host.top() instanceof SmartTimeActivity);
        // No back step comes before the third menu item because the OK click has already returned
        // to the main screen.
        host.run("click:btnPositive;item:menuGridView=2");
        assertTrue(host.top() instanceof HomeSmartCardActivity);
        host.run("back");
        assertTrue(host.top() instanceof StudentMainActivity);
    }

    @Test
    public void anotherCityListsItsOwnSchools() {
        AppHost host = new AppHost().launch();
        assertTrue(host.dump().contains("蜀山驾校"));
        Spinner city = (Spinner) host.view("spinner");
        // Settling before the selection lets the first city's screen finish. The dump and second
        // settle let the reload for the new city complete before the screen is read.
        host.settle();
        city.setSelection(1);
        host.dump();
        String screen = host.settle().dump();
        // Both checks are needed: the new city's school must appear and the first city's must be
        // gone, so the list is replaced, not appended to.
        assertTrue(screen.contains("玄武驾校"));
        assertFalse(screen.contains("蜀山驾校"));
    }
}
