package com.lansavo.ratp.provider;

import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.net.Uri;

import com.lansavo.ratp.OlderAppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The schematic map's search with nothing typed asks the stop places' filter path with an empty filter: every rail station. */
@RunWith(OlderAppTestRunner.class)
public class RATPProviderTest {

    @Test
    public void anEmptyStationFilterListsTheRailStations() {
        Uri search = RATPProvider.STOPPLACE_CONTENT_URI.buildUpon().appendPath("filter").appendPath("")
                .appendQueryParameter("rail", "true").build();
        Cursor stations = RuntimeEnvironment.getApplication().getContentResolver().query(search, null, null, null, null);
        assertTrue(stations != null && stations.getCount() > 0);
        stations.close();
    }
}
