/*
 * Immutable straight segment between two GeoPositions, treated as the planar line lat = slope *
 * lon + intercept. It is used to measure how far a point is from the segment in meters. The
 * constructor works out slope, intercept and perpendicular slope once. projectOnto drops a point
 * perpendicularly onto the infinite line. distanceTo uses that projection when it lies between the
 * endpoints, and otherwise the nearer endpoint. All distances come from
 * LocationUtils.distanceMeters.
 */
package com.cyletec.internal;

import com.cyletec.model.domain.place.GeoPosition;

import net.jcip.annotations.Immutable;

@Immutable
public final class RouteSegment {

    private final GeoPosition start;
    private final GeoPosition end;
    private final double slope;
    /**
     * Its meaning depends on the case: the latitude of a horizontal segment, the longitude of a
     * vertical one, and otherwise the latitude where the line crosses lon = 0.
     */
    private final double intercept;
    private final double perpendicularSlope;
    private final float length;

    public RouteSegment(final GeoPosition start, final GeoPosition end) {
        this.start = start;
        this.end = end;
        // A zero-length segment is stored as a horizontal line through the start latitude, with
        // length 0.
        if (start.equals(end)) {
            this.slope = 0;
            this.intercept = start.getLat();
            this.perpendicularSlope = Double.NEGATIVE_INFINITY;
            this.length = 0;
        } else {
            final double dy;
            final double dx;
            // Both branches give the same slope because they only flip the sign of dy and dx
            // together. For example, start (lat 1, lon 1) and end (lat 3, lon 2) give dy = -2, dx
            // = -1, slope 2, which is the same as 2 / 1 with the points reversed.
            if (start.getLat() < end.getLat()) {
                dy = start.getLat() - end.getLat();
                dx = start.getLon() - end.getLon();
            } else {
                dy = end.getLat() - start.getLat();
                dx = end.getLon() - start.getLon();
            }

            this.slope = dy / dx;
            // If dx is 0 and dy is not, the division gives an infinite slope, which is handled as
            // the vertical case below.
            if (Double.compare(slope, 0) == 0) {
                // horizontal
                this.intercept = start.getLat();
                this.perpendicularSlope = Double.NEGATIVE_INFINITY;
            } else if (Double.compare(slope, Double.NEGATIVE_INFINITY) == 0
                    || Double.compare(slope, Double.POSITIVE_INFINITY) == 0) {
                // vertical
                this.intercept = start.getLon();
                this.perpendicularSlope = 0;
            } else {
                // For example, slope 2 through (lat 3, lon 2) gives intercept 3 - 2 * 2 = -1.
                this.intercept = start.getLat() - slope * start.getLon();
                this.perpendicularSlope = -(1 / slope);
            }
            // Holds the segment length in meters, as getDistance() gives.
            this.length = (float) LocationUtils.distanceMeters(start, end);
        }
    }

    private boolean isHorizontal() {
        // Uses ==, so -0.0 also counts as horizontal. That value arises for an equal-latitude
        // segment whose dx is negative, and Double.compare in the constructor does not treat it as
        // 0.
        return slope == 0;
    }

    private boolean isVertical() {
        return Double.isInfinite(slope);
    }

    /**
     * Stored as a float and 0 for a zero-length segment. getDistance recomputes the same length as
     * a double on every call.
     */
    public float getLength() {
        return length;
    }

    public GeoPosition getEnd() {
        return end;
    }

    public double getDistance() {
        return LocationUtils.distanceMeters(start, end);
    }

    public GeoPosition getStart() {
        return start;
    }

    private GeoPosition projectOnto(final GeoPosition point) {
        final GeoPosition projection;
        // If the point or either endpoint is MISSING, the projection is MISSING too.
        if (GeoPosition.MISSING.equals(point) || GeoPosition.MISSING.equals(start)
                || GeoPosition.MISSING.equals(end)) {
            projection = GeoPosition.MISSING;
        } else {
            if (isHorizontal()) {
                projection = new GeoPosition(intercept, point.getLon());
            } else if (isVertical()) {
                projection = new GeoPosition(point.getLat(), intercept);
            } else {
                // Intersects the segment's line with the perpendicular through the point. For
                // example, with slope 1 and intercept 0, the point (lat 2, lon 0) gives
                // ppIntercept 2, lon = 2 / 2 = 1 and lat = 1, so the projection is (1, 1).
                final double ppIntercept = point.getLat() - perpendicularSlope * point.getLon();
                final double lon = (ppIntercept - intercept) / (slope - perpendicularSlope);
                final double lat = (slope * lon) + intercept;
                projection = new GeoPosition(lat, lon);
            }
        }
        return projection;
    }

    public double distanceTo(final GeoPosition point) {
        final GeoPosition proj = projectOnto(point);
        final double d;
        if (isVertical()) {
            // A vertical segment has a single longitude, so the range test uses latitude instead.
            if ((start.getLat() < end.getLat()
                    && proj.getLat() >= start.getLat()
                    && proj.getLat() <= end.getLat())
                    || (start.getLat() > end.getLat()
                    && proj.getLat() >= end.getLat()
                    && proj.getLat() <= start.getLat())) {
                // projection within
                // bounds
                d = LocationUtils.distanceMeters(point, proj);
            } else {
                // projection out of
                // bounds - min distance of
                // start and end point
                d = Math.min(LocationUtils.distanceMeters(point, start), LocationUtils.distanceMeters(point, end));
            }
        } else {
            // If start and end share a longitude without being vertical, as with a zero-length
            // segment, neither range test passes. The result is then the distance to the nearer
            // endpoint.
            if ((start.getLon() < end.getLon()
                    && proj.getLon() >= start.getLon()
                    && proj.getLon() <= end.getLon())
                    || (start.getLon() > end.getLon()
                    && proj.getLon() >= end.getLon()
                    && proj.getLon() <= start.getLon())) {
                // projection within
                // bounds
                d = LocationUtils.distanceMeters(point, proj);
            } else {
                // projection out of
                // bounds - min distance of
                // start and end point
                d = Math.min(LocationUtils.distanceMeters(point, start), LocationUtils.distanceMeters(point, end));
            }
        }
        return d;
    }
}
