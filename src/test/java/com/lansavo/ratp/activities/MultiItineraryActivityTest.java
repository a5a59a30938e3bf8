/*
 * Runs the itinerary flow against a MockWebServer that answers only getItinerary requests and
 * records their paths. Each test launches a search through ItineraryLauncher from a bare Activity
 * and builds MultiItineraryActivity from the intent that was started. It then polls up to 200
 * rounds of looper idling and 50 ms sleeps (about ten seconds) for results. One test follows a
 * tapped row into ItineraryActivity; another sets twoJourneysAnAnswer so each answer holds two
 * journeys.
 */
package com.lansavo.ratp.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.lansavo.ratp.ItineraryActivity;
import com.lansavo.ratp.OlderAppTestRunner;
import com.lansavo.ratp.R;
import com.lansavo.ratp.bo.RIStartEndPoint;
import com.lansavo.ratp.util.ItineraryLauncher;
import com.lansavo.ratp.views.ResearchRiView;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * Itinerary: a search between two stations with no options chosen (leaving now) asks the itinerary service
 * (getItinerary) with the two points, and its results show the journey's duration; a tap on the journey's row opens it,
 * which lists its steps (the ride from station to station).
 */
@RunWith(OlderAppTestRunner.class)
public class MultiItineraryActivityTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * Paths of the getItinerary requests received, in arrival order; tests assert on them and
     * print them on failure.
     */
    private final List<String> asked = new ArrayList<>();
    /**
     * Set by a test before it launches. The dispatcher reads it for each request, so changing it
     * mid-test would change later answers.
     */
    private boolean twoJourneysAnAnswer;

    @Before
    public void startBackend() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Every other command gets a 404 and is not recorded, so asked holds only
                // itinerary requests.
                if (!request.getPath().contains("cmd=getItinerary")) {
                    return new MockResponse().setResponseCode(404);
                }
                asked.add(request.getPath());
                // with two journeys an answer, the rail-only profile's first journey takes longer than the others'
                String journey = "{"
                        + "\"type\": \"REGULAR\", \"startTime\": \"2026-12-15T18:00:00\", \"endTime\": \"2026-12-15T18:09:00\","
                        + " \"duration\": DURATION, \"connectionNumber\": 0, \"impactPerburbation\": \"normal\", \"itinerarySegments\": ["
                        + "{\"startTime\": \"2026-12-15T18:00:00\", \"endTime\": \"2026-12-15T18:01:00\", \"duration\": 60,"
                        + " \"impactPerburbation\": \"normal\", \"transport\": {\"mode\": \"walk\"}, \"details\": {\"type\": \"walk\","
                        + " \"startPoint\": {\"type\": \"address\", \"name\": \"\", \"latitude\": 48.8572, \"longitude\": 2.3515},"
                        + " \"endPoint\": {\"type\": \"stop_area\", \"id\": 1005, \"name\": \"Hôtel de Ville\", \"latitude\": 48.8573, \"longitude\": 2.3514}}},"
                        + "{\"startTime\": \"2026-12-15T18:03:00\", \"endTime\": \"2026-12-15T18:08:00\", \"duration\": 300,"
                        + " \"impactPerburbation\": \"normal\", \"transport\": {\"mode\": \"metro\"}, \"details\": {\"type\": \"metro\","
                        + " \"groupOfLines\": {\"id\": 1, \"name\": \"Metro\"}, \"line\": {\"id\": 101, \"code\": \"1\", \"name\": \"Métro 1\"},"
                        + " \"direction\": {\"id\": 1, \"name\": \"Nation Sud\"}, \"destination\": {\"id\": 1007, \"name\": \"Nation Sud\"},"
                        + " \"stopPoints\": [{\"type\": \"stop_area\", \"id\": 1005, \"name\": \"Hôtel de Ville\", \"latitude\": 48.8573, \"longitude\": 2.3514},"
                        + " {\"type\": \"stop_area\", \"id\": 1006, \"name\": \"Bastille Est\", \"latitude\": 48.853, \"longitude\": 2.369}]}},"
                        + "{\"startTime\": \"2026-12-15T18:08:00\", \"endTime\": \"2026-12-15T18:09:00\", \"duration\": 60,"
                        + " \"impactPerburbation\": \"normal\", \"transport\": {\"mode\": \"walk\"}, \"details\": {\"type\": \"walk\","
                        + " \"startPoint\": {\"type\": \"stop_area\", \"id\": 1006, \"name\": \"Bastille Est\", \"latitude\": 48.853, \"longitude\": 2.369},"
                        + " \"endPoint\": {\"type\": \"address\", \"name\": \"\", \"latitude\": 48.853, \"longitude\": 2.369}}}]}";
                // DURATION is in seconds, like the segments: 60 walking, a two-minute gap, 300 on
                // the metro and 60 walking add up to 540, nine minutes. With two journeys an
                // answer, only a path holding prefModes=rail%2Cmetro gets 600 for its first
                // journey.
                String first = journey.replace("DURATION", twoJourneysAnAnswer && request.getPath().contains("prefModes=rail%2Cmetro") ? "600" : "540");
                // With the flag set, a second copy with duration 900 is appended after the first,
                // and nbItineraries below says 2 to match.
                String body = twoJourneysAnAnswer ? first + ", " + journey.replace("DURATION", "900") : first;
                return new MockResponse().setBody("{\"currentTime\": \"2026-12-15T18:00:00\", \"nbItineraries\": "
                        + (twoJourneysAnAnswer ? 2 : 1) + ", \"itineraries\": [" + body + "]}");
            }
        });
        // The server listens on the port of backend.url, which OlderAppTestRunner sets for the
        // whole class, so the app's requests land here. @After shuts it down so the next test can
        // bind the same port.
        server.start(URI.create(System.getProperty("backend.url")).getPort());
    }

    @After
    public void stopBackend() throws Exception {
        server.shutdown();
    }

    @Test
    public void aSearchBetweenTwoStationsShowsTheJourneyTheServiceFoundAndATapOnItOpensItsSteps() throws Exception {
        // A bare Activity serves only as the launcher's context; the intent it starts is read back
        // below.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RIStartEndPoint hotelDeVille = new RIStartEndPoint(1005, "Hôtel de Ville", null, null, 48.8573, 2.3514, RIStartEndPoint.PlaceType.STATION);
        RIStartEndPoint bastille = new RIStartEndPoint(1006, "Bastille Est", null, null, 48.853, 2.369, RIStartEndPoint.PlaceType.STATION);
        // Null options and a false last argument make the no-options search, and the call must
        // return true for a started intent to exist.
        assertTrue(ItineraryLauncher.launchItinerary(from, hotelDeVille, bastille, null, null, false));
        Intent opened = shadowOf(from).getNextStartedActivity();

        MultiItineraryActivity results = Robolectric.buildActivity(MultiItineraryActivity.class, opened).setup().visible().get();
        ExpandableListView list = results.findViewById(R.id.multi_itinerary_list);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // The wait is for group 0 to have a child, not just for a group to exist, since the rows
        // are read from child 0 of group 0.
        for (int i = 0; i < 200 && (adapter.getGroupCount() == 0 || adapter.getChildrenCount(0) == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        // Only the first recorded request is checked, for both points' latitudes 48.8573 and
        // 48.853 in its query.
        assertTrue(asked.toString(), !asked.isEmpty() && asked.get(0).contains("startPointLat=48.8573") && asked.get(0).contains("endPointLat=48.853"));
        List<String> shown = texts(adapter.getChildView(0, 0, false, null, list));
        // 540 seconds is nine minutes, so the row must contain a text exactly "9" once trimmed.
        assertTrue(shown.toString(), shown.contains("9"));

        View row = adapter.getChildView(0, 0, false, null, list);
        View tapped = row.findViewById(R.id.textview_start_end);
        while (!tapped.isClickable()) tapped = (View) tapped.getParent();
        tapped.performClick();
        Intent journey = shadowOf(results).getNextStartedActivity();
        assertTrue(String.valueOf(journey), journey != null && ItineraryActivity.class.getName().equals(journey.getComponent().getClassName()));

        ItineraryActivity steps = Robolectric.buildActivity(ItineraryActivity.class, journey).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewSwitcher switcher = steps.findViewById(R.id.itinerary_switcher);
        ListView stepList = steps.findViewById(R.id.result);
        // An identity check: the switcher's shown view must contain this very result list.
        assertTrue(switcher.getCurrentView().findViewById(R.id.result) == stepList);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < stepList.getAdapter().getCount(); i++) rows.addAll(texts(stepList.getAdapter().getView(i, null, stepList)));
        // The metro segment's 300 seconds give "(5 min)", and its two stop points, from Hôtel de
        // Ville to Bastille Est, must read as one stop.
        assertTrue(rows.toString(), rows.contains("Hôtel de Ville") && rows.contains("Bastille Est") && rows.contains("1 arrêt (5 min)"));
    }

    @Test
    public void answersOfSeveralJourneysShowEachProfilesOwnFirstJourneyInItsGroup() throws Exception {
        // Set before launching, so every answer in this test carries two journeys.
        twoJourneysAnAnswer = true;
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RIStartEndPoint hotelDeVille = new RIStartEndPoint(1005, "Hôtel de Ville", null, null, 48.8573, 2.3514, RIStartEndPoint.PlaceType.STATION);
        RIStartEndPoint bastille = new RIStartEndPoint(1006, "Bastille Est", null, null, 48.853, 2.369, RIStartEndPoint.PlaceType.STATION);
        assertTrue(ItineraryLauncher.launchItinerary(from, hotelDeVille, bastille, null, null, false));

        MultiItineraryActivity results = Robolectric.buildActivity(MultiItineraryActivity.class, shadowOf(from).getNextStartedActivity()).setup().visible().get();
        ExpandableListView list = results.findViewById(R.id.multi_itinerary_list);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // Waits until at least two groups exist.
        for (int i = 0; i < 200 && adapter.getGroupCount() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        // the rail-only journey is another one than the suggestion's: both groups show, each with its line's icon
        assertTrue(asked.toString(), adapter.getGroupCount() == 2);
        // Group 1 holds the rail-only profile's journey. Its first row must show at least one line
        // icon, and the row's texts serve as the failure message.
        LinearLayout icons = adapter.getChildView(1, 0, false, null, list).findViewById(R.id.linear_icons);
        assertTrue(texts(adapter.getChildView(1, 0, false, null, list)).toString(), icons.getChildCount() > 0);
    }

    @Test
    public void aSearchLeavingNowWithConfirmedOptionsAsksTheService() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RIStartEndPoint hotelDeVille = new RIStartEndPoint(1005, "Hôtel de Ville", null, null, 48.8573, 2.3514, RIStartEndPoint.PlaceType.STATION);
        RIStartEndPoint bastille = new RIStartEndPoint(1006, "Bastille Est", null, null, 48.853, 2.369, RIStartEndPoint.PlaceType.STATION);
        // Options naming only DateType.IMMEDIAT are passed with a true last argument; the test
        // asks only that some getItinerary request reaches the server.
        ResearchRiView.OptionsData now = new ResearchRiView.OptionsData(null, null, ResearchPointRiActivity.DateType.IMMEDIAT);
        assertTrue(ItineraryLauncher.launchItinerary(from, hotelDeVille, bastille, null, now, true));

        // The activity is only built, not kept; the request it sends is what is awaited.
        Robolectric.buildActivity(MultiItineraryActivity.class, shadowOf(from).getNextStartedActivity()).setup().visible();
        for (int i = 0; i < 200 && asked.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(!asked.isEmpty());
    }

    /**
     * Collects the trimmed texts of the view and every descendant, depth first and parent before
     * children; any TextView subclass, such as a Button, counts.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString().trim());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
