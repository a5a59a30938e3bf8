/*
 * Drives MainActivity through setup and checks three things: the suggestions fragment and the
 * drawer menu's entries, the focus of the around-me field after the menu closes, and the nearby
 * list built for a simulated GPS position. For the nearby list the test grants both location
 * permissions, enables the GPS provider and feeds a location. It then polls up to 100 rounds of
 * looper idling and 50 ms sleeps (about five seconds) while the home's background workers compute
 * the list.
 */
package com.lansavo.ratp.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.lansavo.ratp.OlderAppTestRunner;
import com.lansavo.ratp.R;
import com.lansavo.ratp.fragments.SuggestionFragment;
import com.lansavo.ratp.bo.RatpMenuItem;
import com.lansavo.ratp.bo.cache.NextStopsOnLineCache;
import com.lansavo.ratp.bo.map.ProximityItem;
import com.lansavo.ratp.views.ProximityBottomSheet;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The older program's home: its suggestions fragment from the layout, its drawer menu built from left_menu, and its
 * nearby list from the referential database around the user's position, each line in both its directions.
 */
@RunWith(OlderAppTestRunner.class)
public class MainActivityTest {

    @Test
    public void theHomeShowsTheDrawerMenuWithoutTheTicketEntryWhileNavigoLabIsOff() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs what setup posted to the main looper before the fragment and menu are
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fragment_suggestions) instanceof SuggestionFragment);
        ListView menu = home.findViewById(R.id.left_menu_list);
        assertNotNull(menu);
        ListAdapter adapter = menu.getAdapter();
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each adapter item is cast to RatpMenuItem, so a menu row of another type would throw
            // here.
            ids.add(((RatpMenuItem) adapter.getItem(i)).id);
        }
        assertTrue(ids.contains(R.id.left_menu_infos));
        assertTrue(ids.contains(R.id.left_menu_itineraire));
        assertFalse(ids.contains(R.id.left_menu_purchase_ticket));
    }

    @Test
    public void theAroundMeFieldTakesTheFocusOfATouchAfterTheMenuClosed() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // The callback is invoked directly rather than through a drawer gesture, and it must come
        // before the touch below.
        home.onCloseMenu(); // the drawer has closed
        // The field is taken as the first child of research_around_me_view, so the layout must
        // keep the EditText in that place.
        EditText field = (EditText) ((ViewGroup) home.findViewById(R.id.research_around_me_view)).getChildAt(0);

        // A down at time 0 and an up at 50 ms at the same point (10, 10) make a tap, which must
        // leave the field focused.
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));

        assertTrue(field.isFocused());
    }

    @Test
    public void theNearbyListShowsTheStationsAroundTheUsersPosition() throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = app.getSystemService(LocationManager.class);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(48.8572);
        here.setLongitude(2.3515);
        // Both the wall-clock time and the elapsed-realtime stamp are set to now, so the simulated
        // location carries current timestamps.
        here.setTime(System.currentTimeMillis());
        here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager).simulateLocation(here);

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ProximityBottomSheet sheet = home.findViewById(R.id.bottomSheet);
        List<String> names = new ArrayList<>();
        List<String> directions = new ArrayList<>();
        // the map's markers and the list are computed by the home's workers in the background
        for (int i = 0; i < 100 && names.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            // Only NextStopsOnLineCache items count; other ProximityItem kinds are skipped. The
            // loop stops after the first round that yields a name, so all names come from one
            // reading of the list.
            for (ProximityItem item : sheet.getListNoFav()) {
                if (item instanceof NextStopsOnLineCache) {
                    NextStopsOnLineCache stop = (NextStopsOnLineCache) item;
                    names.add(stop.getStopPlace().getName());
                    directions.add(stop.getLine().getCode() + " " + stop.getDirection().getName());
                }
            }
        }

        // The collected names are the failure message, showing what the list held instead.
        assertTrue(names.toString(), names.contains("Hôtel de Ville"));
        // a metro station lists each direction of its lines
        assertTrue(directions.toString(), directions.contains("1 Étoile Nord") && directions.contains("1 Nation Sud"));
    }
}
