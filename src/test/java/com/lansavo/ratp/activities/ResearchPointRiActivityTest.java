/*
 * Drives the itinerary search screen through Robolectric and checks which child its suggestion
 * switcher shows. The calendar button and the back press take turns: child 1 after the button,
 * child 0 after back, and child 1 again after a second press.
 */
package com.lansavo.ratp.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.ViewSwitcher;

import com.lansavo.ratp.OlderAppTestRunner;
import com.lansavo.ratp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The itinerary search's calendar button shows the calendar again after a return to the suggestions. */
@RunWith(OlderAppTestRunner.class)
public class ResearchPointRiActivityTest {

    @Test
    public void theCalendarShowsAgainAfterAReturnToTheSuggestions() {
        // Granted before the activity is built, so that setup and both button presses run with the
        // calendar permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR);
        ResearchPointRiActivity research = Robolectric.buildActivity(ResearchPointRiActivity.class).setup().visible().get();
        ViewSwitcher switcher = research.findViewById(R.id.suggestion_switcher);

        research.onRDVButtonClicked();
        assertEquals(1, switcher.getDisplayedChild());
        research.onBackPressed();
        assertEquals(0, switcher.getDisplayedChild());
        research.onRDVButtonClicked();
        assertEquals(1, switcher.getDisplayedChild());
    }
}
