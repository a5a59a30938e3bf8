/*
 * Converts Android Location fixes into GeoPosition, DeviceLocation and LocationRecord values, and
 * does spherical geometry on positions: distances, bearings, degree offsets and bounding boxes.
 * Location-based distance methods convert through toGeoPosition and then call distanceMeters, so
 * all distances share one earth radius. Bounding boxes come from offsetPosition, which turns
 * meters into degree spans. Geohash helpers build distinct hash sets for position arrays and check
 * strings against the base-32 alphabet. The class holds no state.
 */
package com.cyletec.internal;

import android.location.Location;
import android.os.Build;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import ch.hsr.geohash.GeoHash;

import com.cyletec.model.domain.place.BoundingBox;
import com.cyletec.model.domain.place.DeviceLocation;
import com.cyletec.model.domain.place.GeoPosition;

import java.time.Instant;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Conversions and distances between device locations and geo positions. Distances are great-circle
 * distances on a spherical earth.
 */
public final class LocationUtils {

    /**
     * Mean earth radius. Both the haversine distance and METERS_PER_DEGREE use it, which gives
     * about 111,195 m per degree.
     */
    private static final double EARTH_RADIUS_METERS = 6_371_000d;

    /** Meters per degree of latitude (and of longitude at the equator). */
    private static final double METERS_PER_DEGREE = Math.PI * EARTH_RADIUS_METERS / 180d;

    private static final String GEOHASH_ALPHABET = "0123456789bcdefghjkmnpqrstuvwxyz";

    private LocationUtils() {
    }

    /** A position is valid when it is present and both coordinates lie within their ranges. */
    public static boolean isValid(@Nullable GeoPosition position) {
        // A null position returns false before any getter is called.
        return position != null
                && !Double.isNaN(position.getLat()) && !Double.isNaN(position.getLon())
                && position.getLat() >= GeoPosition.MIN_LATITUDE && position.getLat() <= GeoPosition.MAX_LATITUDE
                && position.getLon() >= GeoPosition.MIN_LONGITUDE && position.getLon() <= GeoPosition.MAX_LONGITUDE;
    }

    public static double distanceMeters(GeoPosition from, GeoPosition to) {
        final double lat1 = Math.toRadians(from.getLat());
        final double lat2 = Math.toRadians(to.getLat());
        final double dLat = lat2 - lat1;
        final double dLon = Math.toRadians(to.getLon() - from.getLon());
        // Haversine term. For two points one degree of latitude apart on the same meridian, dLat
        // is π/180 and a is about 7.6e-5, which yields about 111,195 m.
        final double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        // The atan2 form stays accurate for nearby points, and also when a reaches 1 for antipodal
        // points.
        return 2 * EARTH_RADIUS_METERS * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    public static double distanceToPosition(Location location, GeoPosition position) {
        return distanceMeters(toGeoPosition(location), position);
    }

    public static double distanceBetweenLocations(Location from, Location to) {
        return distanceMeters(toGeoPosition(from), toGeoPosition(to));
    }

    /** Initial bearing from start to end, in degrees from north, 0 to 360. */
    public static float bearingDegrees(GeoPosition start, GeoPosition end) {
        final double lat1 = Math.toRadians(start.getLat());
        final double lat2 = Math.toRadians(end.getLat());
        final double dLon = Math.toRadians(end.getLon() - start.getLon());
        final double y = Math.sin(dLon) * Math.cos(lat2);
        final double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLon);
        // atan2 yields -180 to 180, so adding 360 and taking the remainder maps it to 0 up to, but
        // not including, 360. Due west gives -90, which becomes 270.
        return (float) ((Math.toDegrees(Math.atan2(y, x)) + 360d) % 360d);
    }

    /**
     * The latitude and longitude spans, in degrees, of the given distance at the given latitude.
     */
    public static GeoPosition offsetPosition(double latitude, double meters) {
        final double latOffset = meters / METERS_PER_DEGREE;
        // A degree of longitude shrinks with cos(latitude). At 60° latitude, 1000 m gives about
        // 0.0090° of latitude and 0.0180° of longitude, and the span keeps growing toward the
        // poles.
        final double lonOffset = meters / (METERS_PER_DEGREE * Math.cos(Math.toRadians(latitude)));
        return new GeoPosition(latOffset, lonOffset);
    }

    public static BoundingBox boundingBoxAroundPosition(GeoPosition center, double radiusMeters) {
        final GeoPosition offset = offsetPosition(center.getLat(), radiusMeters);
        // The first corner is the north-east one and the second is the south-west one, matching
        // boundingBoxOf.
        return new BoundingBox(
                new GeoPosition(center.getLat() + offset.getLat(), center.getLon() + offset.getLon()),
                new GeoPosition(center.getLat() - offset.getLat(), center.getLon() - offset.getLon()));
    }

    /** The box holding every position of the path, grown by the margin on each side. */
    public static BoundingBox boundingBoxOf(List<GeoPosition> path, double marginMeters) {
        // On an empty path these starting extremes stay in place, so north remains below south.
        double north = -Double.MAX_VALUE;
        double south = Double.MAX_VALUE;
        double east = -Double.MAX_VALUE;
        double west = Double.MAX_VALUE;
        for (GeoPosition p : path) {
            north = Math.max(north, p.getLat());
            south = Math.min(south, p.getLat());
            east = Math.max(east, p.getLon());
            west = Math.min(west, p.getLon());
        }
        // Taking the latitude farthest from the equator gives the widest longitude span, so the
        // margin is at least marginMeters across the whole box.
        final GeoPosition offset = offsetPosition(Math.max(Math.abs(north), Math.abs(south)), marginMeters);
        return new BoundingBox(
                new GeoPosition(north + offset.getLat(), east + offset.getLon()),
                new GeoPosition(south - offset.getLat(), west - offset.getLon()));
    }

    /** The distinct geohashes of the given length of the positions, in the order met. */
    public static Set<String> geohashesOf(int length, GeoPosition[] positions) {
        // LinkedHashSet drops repeated hashes and keeps the first-seen order.
        final Set<String> hashes = new LinkedHashSet<>();
        for (GeoPosition p : positions) {
            hashes.add(GeoHash.withCharacterPrecision(p.getLat(), p.getLon(), length).toBase32());
        }
        return hashes;
    }

    public static boolean isGeohash(@Nullable String tag) {
        if (tag == null || tag.isEmpty()) {
            return false;
        }
        for (int i = 0; i < tag.length(); i++) {
            // The check is case-sensitive, so uppercase letters and the excluded letters a, i, l
            // and o are rejected.
            if (GEOHASH_ALPHABET.indexOf(tag.charAt(i)) < 0) {
                return false;
            }
        }
        return true;
    }

    public static GeoPosition toGeoPosition(Location location) {
        return new GeoPosition(location.getLatitude(), location.getLongitude());
    }

    public static LocationRecord toLocationSample(Location location) {
        // A null provider is replaced, so the record never receives null.
        return new LocationRecord(Instant.ofEpochMilli(location.getTime()), toGeoPosition(location),
                location.getProvider() != null ? location.getProvider() : "", location.getAccuracy());
    }

    public static DeviceLocation toDeviceLocation(Location location) {
        return new DeviceLocation.Builder()
                .withCoordinates(location.getLatitude(), location.getLongitude())
                .withHorizontalAccuracy(location.getAccuracy())
                .atTimestamp(Instant.ofEpochMilli(location.getTime()))
                .build();
    }

    /** Age of the fix, measured on the elapsed-realtime clock. */
    public static long locationAgeMillis(Location location) {
        // The elapsed-realtime clock does not move with wall-clock changes. Integer division
        // truncates, so a gap of 2,500,000 ns gives 2 ms.
        return (SystemClock.elapsedRealtimeNanos() - location.getElapsedRealtimeNanos()) / 1_000_000L;
    }

    public static boolean isMocked(Location location) {
        // Builds from S onward use isMock, and older builds use isFromMockProvider.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? location.isMock() : location.isFromMockProvider();
    }
}
