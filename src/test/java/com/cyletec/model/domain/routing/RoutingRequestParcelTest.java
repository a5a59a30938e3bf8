/*
 * Builds a RoutingRequest between two points given only by id, with bus and train as transit
 * modes. It sends the request through a Parcel and checks that the read-back request has the same
 * transit modes.
 */
package com.cyletec.model.domain.routing;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Parcel;

import com.cyletec.model.domain.journey.TransitMode;

import java.util.EnumSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A routing request goes through a Parcel and keeps what it was built with.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoutingRequestParcelTest {

    @Test
    public void transitModesSurviveParcel() {
        final RoutingRequest request = new RoutingRequest.Builder(
                new RouteRequestPoi.Builder().withId("from").build(),
                new RouteRequestPoi.Builder().withId("to").build())
                .withTransitModes(TransitMode.BUS, TransitMode.TRAIN)
                .build();
        final Parcel parcel = Parcel.obtain();
        try {
            request.writeToParcel(parcel, 0);
            // Rewinding lets CREATOR read from the first written byte.
            parcel.setDataPosition(0);
            final RoutingRequest read = RoutingRequest.CREATOR.createFromParcel(parcel);
            // Set equality ignores order and set class, so any Set holding exactly BUS and TRAIN
            // passes.
            assertEquals(EnumSet.of(TransitMode.BUS, TransitMode.TRAIN), read.getTransitModes());
        } finally {
            parcel.recycle();
        }
    }
}
