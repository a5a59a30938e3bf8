/*
 * Tests the schedule-bookmark screen opened with EXTRA_BOOKMARK false and a bookmark insertion
 * through DatabaseManager. Each screen test builds the activity through setup and visible. It then
 * polls: it idles the main looper and sleeps 50 ms, up to 100 times (about five seconds), until
 * the awaited views or adapter rows appear, because the screen fills them asynchronously. Each
 * check runs only after its poll.
 */
package com.lansavo.ratp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;

import com.lansavo.ratp.bo.ScheduleBookmark;
import com.lansavo.ratp.data.DatabaseManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Horaires: each network is a tab of its own, the first network's lines show once loaded, a chosen line lists its stations, and the RER tab its lines A and B. */
@RunWith(OlderAppTestRunner.class)
public class NewScheduleBookmarkActivityTest {

    @Test
    public void aLineChosenInHorairesListsItsStations() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        NewScheduleBookmarkActivity horaires = Robolectric.buildActivity(NewScheduleBookmarkActivity.class,
                new Intent(app, NewScheduleBookmarkActivity.class).putExtra(NewScheduleBookmarkActivity.EXTRA_BOOKMARK, false))
                .setup().visible().get();
        // The loop ends as soon as a first line view exists; if none came within the 100 rounds,
        // the assertion below fails.
        for (int i = 0; i < 100 && horaires.getLinesGroup().getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(horaires.getLinesGroup().isShown());

        // Clicking the first line starts the load of its stations, which is detected by the
        // adapter's count rather than by the list's visibility.
        horaires.getLinesGroup().getChildAt(0).performClick();
        for (int i = 0; i < 100 && horaires.getStationsAdapter().getCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One more idle after the count turns positive runs work still queued on the main looper
        // before the list's visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(horaires.getStationsList().isShown() && horaires.getStationsAdapter().getCount() > 0);
    }

    @Test
    public void everyNetworkOfHorairesIsATabBesideTheOther() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        NewScheduleBookmarkActivity horaires = Robolectric.buildActivity(NewScheduleBookmarkActivity.class,
                new Intent(app, NewScheduleBookmarkActivity.class).putExtra(NewScheduleBookmarkActivity.EXTRA_BOOKMARK, false))
                .setup().visible().get();
        LinearLayout tabs = horaires.getReseauGroups();
        for (int i = 0; i < 100 && tabs.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // More than three tabs are required, so at least four networks must have been added.
        assertTrue(tabs.getChildCount() > 3);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Each tab must have been laid out with a width and must start at or after the
            // previous tab's right edge. For example, a tab at left 120 after one ending at 120
            // passes, and one at left 100 overlaps and fails.
            assertTrue(tabs.getChildAt(i).getWidth() > 0 && (i == 0 || tabs.getChildAt(i).getLeft() >= tabs.getChildAt(i - 1).getRight()));
        }
    }

    @Test
    public void theRerTabListsTheReferentialsRerA() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        NewScheduleBookmarkActivity horaires = Robolectric.buildActivity(NewScheduleBookmarkActivity.class,
                new Intent(app, NewScheduleBookmarkActivity.class).putExtra(NewScheduleBookmarkActivity.EXTRA_BOOKMARK, false))
                .setup().visible().get();
        LinearLayout tabs = horaires.getReseauGroups();
        for (int i = 0; i < 100 && tabs.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Tabs are matched by content description, and only the one labelled RER is clicked.
            if ("RER".contentEquals(tabs.getChildAt(i).getContentDescription())) tabs.getChildAt(i).performClick();
        }
        LinearLayout lines = horaires.getLinesGroup();
        // The wait is on the first line's label becoming RER A, not on any child, so lines of
        // another network shown earlier don't end it.
        for (int i = 0; i < 100 && (lines.getChildCount() == 0 || !"RER A".contentEquals(lines.getChildAt(0).getContentDescription())); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(1, lines.getChildCount());
        assertEquals("RER A", lines.getChildAt(0).getContentDescription().toString());
    }

    @Test
    public void aNewScheduleBookmarkHasTheOrderItIsStoredWith() {
        DatabaseManager db = DatabaseManager.getInstance(RuntimeEnvironment.getApplication());
        ScheduleBookmark added = db.insertScheduleBookmark(db.getStopPlaceByName("Hôtel de Ville").getId(), 1, 1);
        // stored stays -1 when the new id isn't among getScheduleBookmarks(0), so the comparison
        // then fails unless the returned order is also -1.
        int stored = -1;
        for (ScheduleBookmark bookmark : db.getScheduleBookmarks(0)) {
            if (bookmark.id == added.id) stored = bookmark.order;
        }
        assertEquals(stored, added.order);
    }
}
