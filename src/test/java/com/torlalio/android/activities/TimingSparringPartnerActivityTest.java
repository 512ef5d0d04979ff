/*
 * Opens the sparring-partner screen straight from an intent. It checks that the filter tabs toggle
 * the distance panel and that the other top tab leads to coach matching.
 */
package com.torlalio.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.torlalio.android.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimingSparringPartnerActivityTest {

    @Test
    public void opensOnItsFilterTabAndTheOtherTabMatchesACoach() {
        // Starts the activity by class name instead of reaching it from the home screen.
        AppHost host = new AppHost().intent(TimingSparringPartnerActivity.class.getName());
        assertTrue(host.top() instanceof TimingSparringPartnerActivity);
        host.view("filterSubject");
        host.run("click:filterDistance");
        assertEquals(View.VISIBLE, host.top().findViewById(AppHost.id("distanceView")).getVisibility());
        host.run("click:filterSubject");
        // The subject filter hides the distance panel as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, host.top().findViewById(AppHost.id("distanceView")).getVisibility());

        // The right radio button switches the top tab, and matchCoach then opens
        // MatchCoachActivity.
        host.run("click:radioButtonRight;click:matchCoach");
        assertTrue(host.top() instanceof MatchCoachActivity);
    }
}
