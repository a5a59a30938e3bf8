/*
 * Computes great-circle distances, positions along a polyline and square bounds on a spherical
 * Earth, and converts between LatLng, Location and HasGeoCoordinates. Distance work flows from
 * haversine and haversineSum through archaversine into centralAngle; computeLength sums that angle
 * over each segment and scales it by earthRadius. computePositionPoints builds cumulative lengths
 * with computeLength, then interpolates inside the segment that holds the requested fraction.
 * toBounds gets its two corners from destinationPoint. All members are static, and the only shared
 * state is the constant radius.
 */
package fr.galrotec.library.map.utils;

import android.location.Location;
import android.util.Pair;

import androidx.annotation.NonNull;

import fr.galrotec.library.core.geo.HasGeoCoordinates;
import fr.galrotec.library.core.geo.LatLng;
import fr.galrotec.library.map.sdk.api.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Helper to deal with coordinates.
 */
public final class Coordinates {

    /**
     * Sphere radius that turns central angles in radians into surface distances; lengths from
     * computeLength and distances given to destinationPoint are in this same unit.
     */
    private static final double earthRadius = 6371009;

    /**
     * Private so the class is used only through its static methods.
     */
    private Coordinates() {
    }

    /**
     * Inverse of haversine: for x = sin²(θ/2) it returns θ in radians, so
     * archaversine(haversine(0.5)) gives back 0.5 for angles in 0..π.
     */
    private static double archaversine(double x) {
        return 2 * Math.asin(Math.sqrt(x));
    }

    /**
     * Solves the direct problem on a sphere: it moves from latLng by distance, in the unit of
     * earthRadius, along bearing in degrees clockwise from north, and returns degrees. The
     * longitude is the start longitude plus an offset and is not brought back into -180..180.
     */
    private static LatLng destinationPoint(@NonNull LatLng latLng, double distance, double bearing) {
        final double distRadians = distance / earthRadius;
        final double bearingRadians = Math.toRadians(bearing);

        final double oldLatRadians = Math.toRadians(latLng.getLatitude());
        final double oldLonRadians = Math.toRadians(latLng.getLongitude());

        final double distSinus = Math.sin(distRadians);
        final double distCosinus = Math.cos(distRadians);

        final double oldLatSinus = Math.sin(oldLatRadians);
        final double oldLatCosinus = Math.cos(oldLatRadians);

        // Sine of the new latitude by the spherical law of cosines; the atan2 on the next line
        // gives the longitude offset its correct sign for bearings east or west of the meridian.
        final double newLatSinus = distCosinus * oldLatSinus + distSinus * oldLatCosinus * Math.cos(bearingRadians);
        final double dLon = Math.atan2(distSinus * oldLatCosinus * Math.sin(bearingRadians), distCosinus - oldLatSinus * newLatSinus);
        final double newLonRadians = oldLonRadians + dLon;

        return new LatLng(Math.toDegrees(Math.asin(newLatSinus)), Math.toDegrees(newLonRadians));
    }

    /**
     * Angle in radians between two points given as radian latitudes (phi) and longitudes (lambda),
     * using the haversine formula.
     */
    private static double centralAngle(double phi1, double lambda1, double phi2, double lambda2) {
        return archaversine(haversineSum(phi1, phi2, lambda1 - lambda2));
    }

    /**
     * Calculate a geographical length.
     */
    public static double computeLength(@NonNull LatLng a, @NonNull LatLng b) {
        // Goes through the list version, so the result is the distance from a to b in the unit of
        // earthRadius.
        return computeLength(Arrays.asList(a, b));
    }

    /**
     * Calculate the length of a track.
     */
    public static double computeLength(@NonNull List<LatLng> coordinates) {
        // Empty and single-point tracks have no segment, so they measure zero.
        if (coordinates.size() < 2) {
            return 0.0;
        }

        final LatLng previous = coordinates.get(0);
        double previousLatitude = Math.toRadians(previous.getLatitude());
        double previousLongitude = Math.toRadians(previous.getLongitude());
        double length = 0.0D;
        // The loop starts again at element 0, so its first pass measures the first point against
        // itself and adds zero; each later pass adds one segment.
        for (LatLng to : coordinates) {
            final double latitude = Math.toRadians(to.getLatitude());
            final double longitude = Math.toRadians(to.getLongitude());
            length += centralAngle(previousLatitude, previousLongitude, latitude, longitude);
            previousLatitude = latitude;
            previousLongitude = longitude;
        }

        // The sum is an angle in radians; for example, a total of 0.001 rad times 6371009 gives
        // about 6371.
        return length * earthRadius;
    }

    /**
     * Calculate the point or interval that corresponds to a position.
     */
    public static @NonNull Pair<LatLng, LatLng> computePositionPoints(
            @NonNull List<LatLng> coordinates, float position) {
        // Returns the start of the segment that holds the position, followed by the interpolated
        // point on it; position is the fraction of the whole track and is expected in 0..1. At
        // least one point is required, because every branch reads element 0.
        if (coordinates.size() == 1) {
            // The map contains only one point, nothing to interpolate
            return Pair.create(coordinates.get(0), coordinates.get(0));
        } else if (coordinates.size() == 2) {
            // The map contains only two points, make a linear interpolation
            LatLng start = coordinates.get(0);
            // With exactly two points the fraction is applied directly to latitude and longitude,
            // and no length is measured.
            LatLng position1 = coordinates.get(1);
            return Pair.create(start, interpolate(start, position1, position));
        } else {
            // Sort coordinates by increasing length using a TreeMap
            double currentLength = 0.;
            // Keys are cumulative lengths from the first point, so the first point has key 0 and
            // the last has the total length. A zero-length segment repeats a key, and the later
            // point replaces the earlier one.
            Map<Double, LatLng> sortedCoordinates = new TreeMap<>();
            LatLng currentCoordinate = coordinates.get(0);
            for (LatLng coordinate : coordinates) {
                currentLength += Coordinates.computeLength(currentCoordinate, coordinate);
                sortedCoordinates.put(currentLength, coordinate);
                currentCoordinate = coordinate;
            }
            // Turns the fraction into a distance along the track; position 0 and position 1 land
            // exactly on the first and last keys and return through the equal branch below.
            currentLength *= position;
            Double[] array =
                    sortedCoordinates.keySet().toArray(new Double[sortedCoordinates.keySet().size()]);
            // Find interval that encloses the position point
            int min = 0;
            int max = array.length - 1;
            // Binary search over the ascending keys. Without an exact match it stops with max =
            // min - 1, so array[max] < target < array[min] whenever the target lies between the
            // first and last keys.
            while (min <= max) {
                int mid = (min + max) / 2;
                if (currentLength < array[mid]) {
                    max = mid - 1;
                } else if (currentLength > array[mid]) {
                    min = mid + 1;
                } else {
                    // The position falls exactly on a point
                    LatLng point = sortedCoordinates.get(array[mid]);
                    return Pair.create(point, point);
                }
            }
            // Worked example: segment lengths 100 and 300 give keys 0, 100 and 400. Position 0.5
            // gives a target of 200, the search stops with max 1 and min 2, and intervalPosition
            // is (200 - 100) / (400 - 100) = 1/3 of the way from the second point to the third.
            float intervalPosition =
                    (float) ((currentLength - array[max]) / (array[min] - array[max]));
            LatLng a = sortedCoordinates.get(array[max]);
            LatLng b = sortedCoordinates.get(array[min]);
            // The interpolation is linear in degrees rather than along the great circle.
            return Pair.create(a, interpolate(a, b, intervalPosition));
        }
    }

    /**
     * sin²(angle/2), the haversine of an angle in radians.
     */
    private static double haversine(double angle) {
        final double sin = Math.sin(angle * 0.5);
        return sin * sin;
    }

    /**
     * Haversine of the central angle: hav(Δφ) + cos φ1 · cos φ2 · hav(Δλ).
     */
    private static double haversineSum(double phi1, double phi2, double lambda1MinusLambda2) {
        return haversine(phi1 - phi2) + haversine(lambda1MinusLambda2) * Math.cos(phi1) * Math.cos(phi2);
    }

    /**
     * Interpolate a point on a segment.
     */
    public static @NonNull LatLng interpolate(@NonNull LatLng a, @NonNull LatLng b, float factor) {
        // Linear in degrees: factor 0 gives a, 1 gives b and 0.5 the coordinate midpoint, while
        // values outside 0..1 extrapolate past the ends.
        final double latitude = a.getLatitude() + (b.getLatitude() - a.getLatitude()) * factor;
        final double longitude = a.getLongitude() + factor * (b.getLongitude() - a.getLongitude());
        return new LatLng(latitude, longitude);
    }

    /**
     * Calculate the slope of a segment.
     */
    public static double slope(@NonNull LatLng a, @NonNull LatLng b) {
        // Angle in radians of the line between the points in degree space, latitude difference
        // over longitude difference, within -π/2..π/2. Equal longitudes divide by zero and give
        // ±π/2, or NaN when both points coincide.
        return Math.atan((a.getLatitude() - b.getLatitude()) / (a.getLongitude() - b.getLongitude()));
    }

    /**
     * Create a square LatLngBounds from a center point and radius.
     */
    public static @NonNull LatLngBounds toBounds(@NonNull LatLng center, double radius) {
        // A square with half-side radius has half-diagonal radius·√2; for example, radius 1000
        // gives about 1414.2 to each corner.
        final double distanceFromCenterToCorner = radius * Math.sqrt(2.0);
        // Bearings 225 and 45 reach the south-west and north-east corners.
        final LatLng southwestCorner = Coordinates.destinationPoint(center, distanceFromCenterToCorner, 225.0);
        final LatLng northeastCorner = Coordinates.destinationPoint(center, distanceFromCenterToCorner, 45.0);
        // Arguments go north latitude, south latitude, east longitude and west longitude, taken
        // from the two corners.
        return new LatLngBounds(northeastCorner.getLatitude(), southwestCorner.getLatitude(), northeastCorner.getLongitude(), southwestCorner.getLongitude());
    }

    /**
     * Convert to HasGeoCoordinates.
     */
    static public @NonNull HasGeoCoordinates toCoordinates(@NonNull LatLng coordinates) {
        // The returned object reads the captured LatLng on each call and boxes each value into a
        // Double.
        return new HasGeoCoordinates() {
            @Override
            public Double getGeoLatitude() {
                return coordinates.getLatitude();
            }

            @Override
            public Double getGeoLongitude() {
                return coordinates.getLongitude();
            }
        };
    }

    /**
     * Convert from HasGeoCoordinates.
     */
    static public @NonNull LatLng toLatLng(@NonNull HasGeoCoordinates coordinates) {
        // Unboxing throws NullPointerException when either getter returns null.
        return new LatLng(coordinates.getGeoLatitude().doubleValue(), coordinates.getGeoLongitude().doubleValue());
    }

    /**
     * Convert to LatLng.
     */
    static public @NonNull LatLng toLatLng(@NonNull Location location) {
        // Keeps only latitude and longitude from the Location.
        return new LatLng(location.getLatitude(), location.getLongitude());
    }

    /**
     * Convert from HasGeoCoordinates.
     */
    static public @NonNull List<LatLng> toLatLng(@NonNull List<? extends HasGeoCoordinates> coordinates) {
        // Builds a new list in input order, with one LatLng per element, through the single-object
        // toLatLng.
        List<LatLng> result = new ArrayList<>();
        for (HasGeoCoordinates coordinate : coordinates) {
            result.add(toLatLng(coordinate));
        }
        return result;
    }
}
