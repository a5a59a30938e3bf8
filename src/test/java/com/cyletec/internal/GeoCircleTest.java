package com.cyletec.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyletec.model.domain.place.GeoPosition;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Test;

/** Geofence circles as the SDK reads them from its configuration JSON. */
public class GeoCircleTest {

    @Test
    public void circleFromAliasedJsonHoldsPointsWithinItsRadius() throws Exception {
        GeoCircle circle = new ObjectMapper().readValue(
                "{\"latitude\":48.8566,\"lng\":2.3522,\"distance\":500}", GeoCircle.class);

        assertEquals(500, circle.getRadius());
        // About 334 m north of the centre: inside; about 1.1 km north: outside.
        assertTrue(circle.contains(new GeoPosition(48.8596, 2.3522)));
        assertFalse(circle.contains(new GeoPosition(48.8666, 2.3522)));
    }

    @Test
    public void routeSegmentLengthIsGreatCircleDistance() {
        // One hundredth of a degree of latitude is about 1112 m anywhere on earth.
        RouteSegment segment = new RouteSegment(new GeoPosition(48.85, 2.35), new GeoPosition(48.86, 2.35));
        assertEquals(1112, segment.getDistance(), 1);
    }
}
