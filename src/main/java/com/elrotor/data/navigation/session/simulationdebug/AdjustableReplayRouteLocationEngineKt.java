/*
 * Geometry helpers for replaying a route as simulated locations: interpolatePoint moves linearly
 * between two points, destinationPoint projects a point along a bearing on a sphere, and
 * createLocation wraps a point, speed and bearing into a Location stamped with the current time.
 * The methods share no state.
 */
package com.elrotor.data.navigation.session.simulationdebug;

import kotlin.ranges.RangesKt;

import org.jetbrains.annotations.NotNull;
import org.maplibre.geojson.model.Point;
import org.maplibre.navigation.core.location.Location;

public final class AdjustableReplayRouteLocationEngineKt {

    /**
     * Used as the sphere radius to turn a distance into an angle, so 1000 m becomes about 0.000157
     * rad.
     */
    private static final double EARTH_RADIUS_METERS = 6.378137E06;

    /**
     * Clamping to [-1, 1] keeps rounding error just past 1 from turning into NaN.
     */
    private static final double safeAsin(final double value) {
        return Math.asin(RangesKt.coerceIn(value, -1.0, 1.0));
    }

    static final Point interpolatePoint(@NotNull Point start, @NotNull Point end, double fraction) {
        // The clamped fraction keeps the result between start and end; fraction 0.5 between
        // longitudes 2.0 and 3.0 gives 2.5, interpolated in degrees rather than along a great
        // circle.
        final double t = RangesKt.coerceIn(fraction, 0.0, 1.0);
        final double longitude = start.getLongitude() + (end.getLongitude() - start.getLongitude()) * t;
        final double latitude = start.getLatitude() + (end.getLatitude() - start.getLatitude()) * t;
        final double altitudeStart = start.getAltitude() != null ? start.getAltitude() : 0.0;
        // A missing start altitude counts as 0, and a missing end altitude takes the start value,
        // so the altitude stays flat.
        final double altitudeEnd = end.getAltitude() != null ? end.getAltitude() : altitudeStart;
        final double altitude = altitudeStart + (altitudeEnd - altitudeStart) * t;
        return new Point(longitude, latitude, altitude);
    }

    // Great-circle destination reached from origin after distanceMeters along bearingDegrees.
    static final Point destinationPoint(@NotNull Point origin, double distanceMeters, double bearingDegrees) {
        final double bearing = Math.toRadians(bearingDegrees);
        final double lat1 = Math.toRadians(origin.getLatitude());
        final double lng1 = Math.toRadians(origin.getLongitude());
        final double angularDistance = distanceMeters / EARTH_RADIUS_METERS;
        final double lat2 = safeAsin(Math.sin(lat1) * Math.cos(angularDistance) + Math.cos(lat1) * Math.sin(angularDistance) * Math.cos(bearing));
        final double lng2 = lng1 + Math.atan2(Math.sin(bearing) * Math.sin(angularDistance) * Math.cos(lat1), Math.cos(angularDistance) - Math.sin(lat1) * Math.sin(lat2));
        // The origin's altitude is carried over unchanged.
        return new Point(Math.toDegrees(lng2), Math.toDegrees(lat2), origin.getAltitude());
    }

    @NotNull
    static final Location createLocation(@NotNull Point point, float speed, float bearing) {
        final double latitude = point.getLatitude();
        final double longitude = point.getLongitude();
        final Double altitude = point.getAltitude();
        // Each location gets the wall-clock time at creation; the arguments passed as null are
        // left unset.
        final long now = System.currentTimeMillis();
        return new Location(
                latitude,
                longitude,
                null,
                altitude,
                null,
                null,
                null,
                Float.valueOf(bearing),
                Float.valueOf(speed),
                Long.valueOf(now),
                "AdjustableReplayRouteLocationEngine");
    }
}
