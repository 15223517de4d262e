/*
 * Runs the countdown IntentService synchronously and checks the sequence of counts it broadcasts.
 * It also checks that the system can create ServiceGameSecond.
 */
package com.android.charadesheadup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import module.service.ServiceActivity;
import module.service.ServiceGameSecond;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    @Test
    public void countdownServiceBroadcasts3210() {
        // handleIntent runs the service's work on the test thread, so every broadcast is recorded
        // before the loop reads them.
        Robolectric.buildIntentService(ServiceActivity.class, new Intent()).create().handleIntent();

        List<Integer> counts = new ArrayList<>();
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            // Broadcasts with other actions are skipped. A missing RESULT reads as -1, which could
            // not match the expected list.
            if (ServiceActivity.ACTION_COUNT.equals(sent.getAction())) {
                counts.add(sent.getIntExtra(ServiceActivity.RESULT, -1));
            }
        }
        // Counts must arrive in the order 3, 2, 1, 0; PlaceOnHeadActivity treats 0 as the end of
        // the countdown.
        assertEquals(Arrays.asList(3, 2, 1, 0), counts);
    }

    @Test
    public void theSystemCanCreateTheOlderCountdownService() {
        assertNotNull(Robolectric.buildIntentService(ServiceGameSecond.class, new Intent()).create().get());
    }
}
