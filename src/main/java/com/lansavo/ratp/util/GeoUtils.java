package com.lansavo.ratp.util;

import android.graphics.PointF;

/** Distances between WGS84 points and their Lambert II étendu coordinates (the system the schematic maps are drawn in). */
public final class GeoUtils {

    private static final double EARTH_RADIUS_METERS = 6371008.8;

    // Lambert II étendu: Clarke 1880 IGN ellipsoid, Paris meridian
    private static final double LAMBERT_N = 0.7289686274;
    private static final double LAMBERT_C = 11745793.39;
    private static final double LAMBERT_XS = 600000.0;
    private static final double LAMBERT_YS = 8199695.768;
    private static final double LAMBERT_E = 0.08248325676;
    private static final double PARIS_MERIDIAN = Math.toRadians(2.33722917);

    private GeoUtils() {
    }

    /** The great-circle distance in meters between two points given in degrees. */
    public static double wgs84ComputeDistanceInMeters(double lon1, double lat1, double lon2, double lat2) {
        double lat1Rad = Math.toRadians(lat1);
        return wgs84ComputeDistanceInMetersWithFirstRadiansAndCos(Math.toRadians(lon1), lat1Rad, Math.cos(lat1Rad), lon2, lat2);
    }

    /** The same, the first point given in radians with the cosine of its latitude, the second in degrees. */
    public static double wgs84ComputeDistanceInMetersWithFirstRadiansAndCos(double lon1Rad, double lat1Rad, double cosLat1,
                                                                          double lon2, double lat2) {
        double lat2Rad = Math.toRadians(lat2);
        double dLat = lat2Rad - lat1Rad;
        double dLon = Math.toRadians(lon2) - lon1Rad;
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + cosLat1 * Math.cos(lat2Rad) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS_METERS * Math.asin(Math.min(1.0, Math.sqrt(a)));
    }

    /** The Lambert II étendu coordinates (x east, y north, meters) of a point given in degrees. */
    public static PointF wgs84ToLambert2(double lon, double lat) {
        double phi = Math.toRadians(lat);
        double esin = LAMBERT_E * Math.sin(phi);
        double l = Math.log(Math.tan(Math.PI / 4 + phi / 2) * Math.pow((1 - esin) / (1 + esin), LAMBERT_E / 2));
        double r = LAMBERT_C * Math.exp(-LAMBERT_N * l);
        double gamma = LAMBERT_N * (Math.toRadians(lon) - PARIS_MERIDIAN);
        return new PointF((float) (LAMBERT_XS + r * Math.sin(gamma)), (float) (LAMBERT_YS - r * Math.cos(gamma)));
    }
}
