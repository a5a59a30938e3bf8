/*
 * Launches an itinerary from a station to an address favourite that is kept by its text alone,
 * with a mock server answering the geocoding request for that text. The launch must return true,
 * and the itinerary activity must then start. The test polls for the started activity and reads
 * the end point from its parameters. Its coordinates must be the ones the server returned.
 */
package com.lansavo.ratp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.lansavo.ratp.OlderAppTestRunner;
import com.lansavo.ratp.activities.MultiItineraryActivity;
import com.lansavo.ratp.bo.Bookmark;
import com.lansavo.ratp.bo.RIStartEndPoint;
import com.lansavo.ratp.bo.cache.BookmarkCache;

import java.net.URI;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** An address favourite (kept by its text alone) is geocoded before the itinerary to it is searched. */
@RunWith(OlderAppTestRunner.class)
public class ItineraryLauncherTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void startBackend() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only a geocode request (f=g&) for the URL-encoded favourite text is answered;
                // anything else gets 404.
                if (!request.getPath().contains("f=g&") || !request.getPath().contains("free=12%20Rue%20des%20Lilas")) {
                    return new MockResponse().setResponseCode(404);
                }
                // x is the longitude and y the latitude; the assertions below expect 2.3601 and
                // 48.8602.
                return new MockResponse().setHeader("Content-Type", "text/xml").setBody("<geocode><addresses><address>"
                        + "<street>12 Rue des Lilas</street><zip>75011</zip><city>Paris</city><country>FR</country>"
                        + "<x>2.3601</x><y>48.8602</y></address></addresses></geocode>");
            }
        });
        server.start(URI.create(System.getProperty("backend.url")).getPort());
    }

    @After
    public void stopBackend() throws Exception {
        server.shutdown();
    }

    @Test
    public void anAddressFavouriteIsGeocodedBeforeItsItineraryOpens() throws Exception {
        // A bare Activity serves as the launch origin; its shadow records the activities it
        // starts.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // the favourite as the maRATP menu lists it from the database (GetMenuMaratpDataWorker) and starts it
        Bookmark chezPaul = new Bookmark(1, Bookmark.BookmarkType.ADDRESS, "12 Rue des Lilas", "Chez Paul", false, false, false, 1, null);
        RIStartEndPoint hotelDeVille = new RIStartEndPoint(1005, "Hôtel de Ville", null, null, 48.8573, 2.3514, RIStartEndPoint.PlaceType.STATION);
        // The end point comes from a BookmarkCache built on the favourite, and the launch must
        // report true.
        assertTrue(ItineraryLauncher.launchItinerary(from, hotelDeVille, new BookmarkCache(from, chezPaul).getRiStartEndPoint(), null, null, false));

        Intent opened = null;
        // Polls up to 100 times, 50 ms apart, draining the main looper each round, until an
        // activity start is recorded.
        for (int i = 0; i < 100 && opened == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            opened = shadowOf(from).getNextStartedActivity();
        }
        // The end point travels as a parcelable under ITINERARY_END, inside the
        // ITINERARY_PARAMETERS bundle.
        RIStartEndPoint end = opened.getBundleExtra(MultiItineraryActivity.ITINERARY_PARAMETERS).getParcelable("ITINERARY_END");
        // The 1e-9 tolerance requires exactly the server's values.
        assertEquals(48.8602, end.latitude, 1e-9);
        assertEquals(2.3601, end.longitude, 1e-9);
    }
}
