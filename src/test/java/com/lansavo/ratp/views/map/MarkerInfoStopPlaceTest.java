/*
 * Checks two behaviours of the stop-place map marker under Robolectric. The first writes the
 * marker to an Android Parcel and reads it back through CREATOR. The second sorts it against a
 * point-of-interest marker with Collections.sort. In that sort the stop is set nearer than the
 * point of interest, yet the point of interest is still expected first.
 */
package com.lansavo.ratp.views.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Parcel;
import android.util.SparseIntArray;

import com.lansavo.ratp.bo.Poi;
import com.lansavo.ratp.bo.StopPlace;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A stop place marker passes through a parcel (bundles, worker results) with the lines it serves, and sorts after
 * the points of interest around it, whichever of the two is nearer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MarkerInfoStopPlaceTest {

    @Test
    public void keepsItsLineDirectionsThroughAParcel() {
        SparseIntArray lines = new SparseIntArray();
        lines.put(19, 1);
        Parcel parcel = Parcel.obtain();
        new MarkerInfoStopPlace(new StopPlace(), lines, null).writeToParcel(parcel, 0);
        // Writing leaves the parcel's position at its end, so rewinding to 0 lets createFromParcel
        // read what was just written.
        parcel.setDataPosition(0);

        MarkerInfoStopPlace copy = MarkerInfoStopPlace.CREATOR.createFromParcel(parcel);

        // With -1 as the fallback, a lost entry fails as -1 instead of passing unnoticed.
        assertEquals(1, copy.lineIdsInDirection.get(19, -1));
    }

    @Test
    public void sortsAfterAPointOfInterestFartherAway() {
        MarkerInfoStopPlace stop = new MarkerInfoStopPlace(new StopPlace(), new SparseIntArray(), null);
        stop.distance = 50d;
        MarkerInfoPoi poi = new MarkerInfoPoi(new Poi(), null);
        poi.distance = 100d;
        List<MarkerInfo> markers = new ArrayList<>(Arrays.asList(stop, poi));

        Collections.sort(markers);

        assertSame(poi, markers.get(0));
    }
}
