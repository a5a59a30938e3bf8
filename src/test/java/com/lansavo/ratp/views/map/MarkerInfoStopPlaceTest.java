package com.lansavo.ratp.views.map;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.util.SparseIntArray;

import com.lansavo.ratp.bo.StopPlace;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A stop place marker passes through a parcel (bundles, worker results) with the lines it serves. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MarkerInfoStopPlaceTest {

    @Test
    public void keepsItsLineDirectionsThroughAParcel() {
        SparseIntArray lines = new SparseIntArray();
        lines.put(19, 1);
        Parcel parcel = Parcel.obtain();
        new MarkerInfoStopPlace(new StopPlace(), lines, null).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);

        MarkerInfoStopPlace copy = MarkerInfoStopPlace.CREATOR.createFromParcel(parcel);

        assertEquals(1, copy.lineIdsInDirection.get(19, -1));
    }
}
