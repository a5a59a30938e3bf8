/*
 * Adds a step marker to a new map fragment before any map exists, then hands the fragment a map
 * and checks that the pending marker is placed with the step's name as its title.
 */
package com.lansavo.ratp.fragments;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.maps.GoogleMap;
import com.lansavo.ratp.R;
import com.lansavo.ratp.bo.RIGeoPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A step marker added before the map is ready shows once the map arrives. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ItineraryMapFragmentTest {

    @Test
    public void aMarkerAddedBeforeTheMapShowsWhenItIsReady() {
        ItineraryMapFragment fragment = new ItineraryMapFragment();
        RIGeoPoint step = new RIGeoPoint();
        step.setName("Châtelet");
        step.setLatitude(48.8584);
        step.setLongitude(2.3470);
        // No map yet, so the fragment has to hold this marker until onMapReady.
        fragment.addMarker(step, R.drawable.point_depart);

        GoogleMap map = new GoogleMap();
        fragment.onMapReady(map);

        // Exactly one marker, titled with the step's name, means the held marker was added once
        // when the map arrived.
        assertEquals(1, map.getMarkers().size());
        assertEquals("Châtelet", map.getMarkers().get(0).getTitle());
    }
}
