package com.lansavo.ratp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.lansavo.ratp.OlderAppTestRunner;
import com.lansavo.ratp.R;
import com.lansavo.ratp.bo.cache.NextStopsOnLineCache;
import com.lansavo.ratp.bo.map.ProximityItem;
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.views.ProximityBottomSheet;
import com.lansavo.ratp.widgets.NextStopWidget1Fav;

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
import org.robolectric.RuntimeEnvironment;

/**
 * Next departures: a station of the home's nearby list opens its next stops, whose waiting times (seconds) show in
 * minutes; made a favourite, its departures refresh on the next-stop widget.
 */
@RunWith(OlderAppTestRunner.class)
public class NextStopsActivityTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void startBackend() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (!request.getPath().contains("cmd=getNextStopsRealtime")) {
                    return new MockResponse().setResponseCode(404);
                }
                // Both departures share direction 7. waitingTime is in seconds (240 and 540), and
                // waitingTimeRaw gives the texts "4 mn" and "9 mn" that the widget test expects
                // word for word.
                return new MockResponse().setBody("{\"stopareaId\": 1005, \"currentTime\": \"2026-12-15T18:00:00+01:00\","
                        + " \"nextStopsOnLines\": [{\"lineId\": 104, \"nextStops\": ["
                        + "{\"directionId\": 7, \"destinationName\": \"Montparnasse Sud\", \"waitingTime\": 240,"
                        + " \"waitingTimeRaw\": \"4 mn\", \"nextStopTime\": \"2026-12-15T18:04:00+01:00\"},"
                        + "{\"directionId\": 7, \"destinationName\": \"Montparnasse Sud\", \"waitingTime\": 540,"
                        + " \"waitingTimeRaw\": \"9 mn\", \"nextStopTime\": \"2026-12-15T18:09:00+01:00\"}]}]}");
            }
        });
        // Listens on the port of backend.url, where the app's requests go during this class.
        // @After shuts it down so the next test can bind the same port.
        server.start(URI.create(System.getProperty("backend.url")).getPort());
    }

    @After
    public void stopBackend() throws Exception {
        server.shutdown();
    }

    @Test
    public void aStationOfTheNearbyListShowsItsNextDeparturesInMinutes() throws Exception {
        NextStopsActivity nextStops = openTheNextStopsOfLine4AtHotelDeVille();
        ExpandableListView list = nextStops.findViewById(R.id.nextstops_list);

        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        List<String> first = texts(list.getExpandableListAdapter().getGroupView(0, false, null, list));
        List<String> second = texts(list.getExpandableListAdapter().getGroupView(1, false, null, list));
        // 240 s / 60 = 4 for the first group and 540 s / 60 = 9 for the second, so the list shows
        // whole minutes in response order.
        assertTrue(first.toString(), first.contains("4"));
        assertTrue(second.toString(), second.contains("9"));
    }

    @Test
    public void aFavouriteStationsDeparturesRefreshOnTheHomeScreenWidget() throws Exception {
        NextStopsActivity nextStops = openTheNextStopsOfLine4AtHotelDeVille();
        CheckBox favourite = nextStops.findViewById(R.id.nextstops_favorite_add_del);
        // Clicking the checkbox stores a schedule bookmark. The loop below waits up to about five
        // seconds for getScheduleBookmarks(0) to list it before the widget reads favourites.
        favourite.performClick();
        Context app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 100 && DatabaseManager.getInstance(app).getScheduleBookmarks(0).isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        // Widget id 1 is bound to the provider so the update broadcast below has a view to fill.
        shadowOf(widgets).bindAppWidgetId(1, new ComponentName(app, NextStopWidget1Fav.class));
        // The broadcast targets NextStopWidget1Fav explicitly, with ids {1}, the id just bound.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(new ComponentName(app, NextStopWidget1Fav.class))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {1}));
        List<String> shown = new ArrayList<>();
        // Polls up to 300 rounds, about fifteen seconds, since the widget fetches departures over
        // the network. Until the widget first renders, the view is null, which reads as an empty
        // list.
        for (int i = 0; i < 300 && !shown.contains("4 mn"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            View view = shadowOf(widgets).getViewFor(1);
            shown = view == null ? new ArrayList<>() : texts(view);
        }

        assertTrue(shown.toString(), shown.contains("Hôtel de Ville"));
        assertTrue(shown.toString(), shown.contains("4 mn"));
        assertTrue(shown.toString(), shown.contains("9 mn"));
    }

    private NextStopsActivity openTheNextStopsOfLine4AtHotelDeVille() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted and the GPS provider is enabled before
        // MainActivity is built, so the home can read the simulated location at start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = app.getSystemService(LocationManager.class);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(48.8572);
        here.setLongitude(2.3515);
        // Current wall-clock and elapsed-realtime stamps make the simulated location a recent one.
        here.setTime(System.currentTimeMillis());
        here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager).simulateLocation(here);

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ProximityBottomSheet sheet = home.findViewById(R.id.bottomSheet);
        NextStopsOnLineCache station = null;
        for (int i = 0; i < 100 && station == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            // Favourites are searched too, since the station may be listed there rather than among
            // the others. The copy keeps addAll from changing the sheet's own list.
            List<ProximityItem> nearby = new ArrayList<>(sheet.getListNoFav());
            nearby.addAll(sheet.getListFavorites());
            for (ProximityItem item : nearby) {
                if (item instanceof NextStopsOnLineCache && ((NextStopsOnLineCache) item).getLine().getId() == 104) {
                    station = (NextStopsOnLineCache) item;
                }
            }
        }
        assertNotNull(station);

        // The click handler is called directly instead of tapping the row, and it must start
        // NextStopsActivity.
        home.onClickNextStop(station);
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(NextStopsActivity.class.getName(), opened.getComponent().getClassName());
        NextStopsActivity nextStops = Robolectric.buildActivity(NextStopsActivity.class, opened).setup().visible().get();
        ExpandableListView list = nextStops.findViewById(R.id.nextstops_list);
        // The adapter may still be null right after setup, so it is checked before counting; two
        // groups mean both served departures arrived.
        for (int i = 0; i < 100 && (list.getExpandableListAdapter() == null || list.getExpandableListAdapter().getGroupCount() < 2); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return nextStops;
    }

    /**
     * Collects the trimmed texts of the view and all its descendants, depth first with each parent
     * before its children.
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
