/*
 * Models a corridor around a path of positions and decides whether a position lies along it, away
 * from its start and end. The constructor sizes a bounding box and a tolerance from the path and
 * the given radii. It then simplifies the path into segments, using bisection to cut back the ends
 * near the first and last positions. matchPosition checks the box, then the start and end radii,
 * then each segment's distance against the tolerance. fromLeg builds the path from a leg's encoded
 * polyline, or from its departure and arrival points when the polyline is empty.
 */
package com.cyletec.internal;

import android.util.Range;

import com.cyletec.model.domain.journey.VibeLeg;
import com.cyletec.model.domain.place.BoundingBox;
import com.cyletec.model.domain.place.GeoPosition;
import com.cyletec.model.domain.place.Poi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.jcip.annotations.Immutable;

import org.jetbrains.annotations.VisibleForTesting;

@Immutable
public final class RouteCorridor {
    private static final int DEFAULT_FLAG = 1;
    /**
     * Upper bound on bisection steps in trimSegment, so a trim ends even if the margin window is
     * never reached.
     */
    private static final int MAX_SEARCH_STEPS = 15;
    @VisibleForTesting
    public static final int SEARCH_MARGIN_METERS = 20;
    private final List<RouteSegment> segments = new ArrayList<>();
    private final BoundingBox bounds;
    private final double startRadius;
    private final double endRadius;
    private final double tolerance;
    private final Precision precision;
    private final List<GeoPosition> positions = new ArrayList<>();

    public RouteCorridor(final List<GeoPosition> path, final double startRadius,
            final double endRadius, final Range<Double> range,
            final Precision precision) {
        // The box is grown by the largest radius used in any check, so a cheap box test can reject
        // far positions before any distance work.
        this.bounds = LocationUtils.boundingBoxOf(path,
                Math.max(Math.max(startRadius, endRadius), range.getUpper()));
        this.precision = precision;
        this.startRadius = startRadius;
        this.endRadius = endRadius;
        this.positions.addAll(path);
        // With an empty path there are no segments and the tolerance is the lower bound;
        // matchPosition then always returns null.
        if (path.isEmpty()) {
            this.tolerance = range.getLower();
        } else if (path.size() == 1) {
            // A single position becomes a zero-length segment from the point to itself.
            this.segments.add(new RouteSegment(path.get(0), path.get(0)));
            this.tolerance = range.getLower();
        } else {
            // Half the straight-line distance between the first and last positions, minus the
            // margin, clamped into the range. Endpoints 500 m apart with range [30, 100] give 230,
            // capped to 100; endpoints 80 m apart give 20, raised to 30.
            var max = LocationUtils.distanceMeters(path.get(0), path.get(path.size() - 1)) / 2 -
                    SEARCH_MARGIN_METERS;
           this.tolerance = Math.max(range.getLower(), Math.min(max, range.getUpper()));
           this.segments.addAll(simplify(path, this.tolerance));
        }
    }

    public boolean containsPoi(Poi poi) {
        // Passes accuracy 0, and any non-null match counts as containing the point.
        return matchPosition(poi.getPosition(), 0.0F) != null;
    }


    public List<RouteSegment> getSegments() {
        // Read-only view; the list inside stays fixed after construction.
        return Collections.unmodifiableList(this.segments);
    }


    public double getTolerance() {
        return this.tolerance;
    }

    public static RouteCorridor fromLeg(final VibeLeg leg,
                                        final double startRadius,
                                        final double endRadius,
                                        final Range<Double> range) {
        final String polyline = leg.getPolyline();
        List<GeoPosition> path;
        final Precision precision;
        // An empty polyline falls back to a straight two-point path between departure and arrival,
        // marked LOW precision. A decoded polyline is marked MEDIUM, and HIGH is never chosen
        // here.
        if ("".equals(polyline)) {
            path = Arrays.asList(leg.getDeparturePoi().getPosition(),
                    leg.getArrivalPoi().getPosition());
            precision = Precision.LOW;
        } else {
            precision = Precision.MEDIUM;
            path = PolylineDecoder.decode(polyline);
        }
        return new RouteCorridor(path, startRadius, endRadius, range, precision);
    }

    private static List<RouteSegment> simplify(final List<GeoPosition> path,
                                               final double tolerance) {
        final var startPos = path.isEmpty() ? null : path.get(0);
        final var endPos = path.isEmpty() ? null : path.get(path.size() - 1);
        // The reference comparison gives no segments only when the first and last entries are the
        // same object; equal but distinct positions carry on.
        if (startPos == null || endPos == null || startPos == endPos) {
            return Collections.emptyList();
        }
        final var result = new ArrayList<RouteSegment>();
        boolean containsStart = false;

        // Walks consecutive pairs from the start. It drops segments lying wholly within tolerance
        // of the first position and trims the first segment that leaves that circle. After that
        // trim, later segments are kept unchecked; until then, each segment is still tested.
        for (var i = 1; i < path.size(); i++) {
            var s = new RouteSegment(path.get(i - 1), path.get(i));
            if (!containsStart) {
                var d1 = LocationUtils.distanceMeters(s.getStart(), startPos);
                var d2 = LocationUtils.distanceMeters(s.getEnd(), startPos);
                if (d1 < tolerance && d2 < tolerance) {
                    // discard this fully contained segment
                    continue;
                } else if (d1 < tolerance && d2 > tolerance) {
                    // this segment still comes from the start point, correct it
                    s = trimSegment(startPos, tolerance, s);
                    containsStart = true;
                }
            }
            result.add(s);
        }

        // Walks back from the end, dropping segments lying wholly within tolerance of the last
        // position. It trims the first segment that enters that circle and then stops. A distance
        // exactly equal to the tolerance fits neither case, in either loop, and leaves the segment
        // unchanged.
        for (var i = result.size() - 1; i >= 0; i--) {
            var s = result.get(i);
            var d1 = LocationUtils.distanceMeters(s.getStart(), endPos);
            var d2 = LocationUtils.distanceMeters(s.getEnd(), endPos);
            if (d1 < tolerance && d2 < tolerance) {
                // this segment is the end point discard
                result.remove(i);
            } else if (d1 > tolerance && d2 < tolerance) {
                // this segment reaches the end point, correct it
                result.set(i, trimSegment(endPos, tolerance, s));
                break;
            }
        }

        return result;
    }

    // Moves the outer point of the segment towards the inner one by bisection until it lies
    // just outside the tolerance radius around the given position.
    private static RouteSegment trimSegment(final GeoPosition endPos, final double tolerance,
                                            RouteSegment s) {
        // Whichever endpoint lies inside the circle stays fixed; the other endpoint is moved.
        final var anchorAtStart = LocationUtils.distanceMeters(s.getStart(), endPos) < tolerance;
        var inside = anchorAtStart ? s.getStart() : s.getEnd();
        var outside = anchorAtStart ? s.getEnd() : s.getStart();
        // The first step moves the outer point halfway toward the fixed one; each later step is
        // half the previous one.
        double dLat = (outside.getLat() - inside.getLat()) / 2.0;
        double dLon = (outside.getLon() - inside.getLon()) / 2.0;
        var shortenPoint = true;
        for (var i = MAX_SEARCH_STEPS; i > 0; i--) {
            if (shortenPoint) {
                outside = new GeoPosition(outside.getLat() - dLat, outside.getLon() - dLon);
            } else {
                outside = new GeoPosition(outside.getLat() + dLat, outside.getLon() + dLon);
            }
            final var diff =
                    LocationUtils.distanceMeters(endPos, outside) -
                            tolerance;
            // Accepts a point from 0 up to 20 m beyond the radius. Otherwise the step halves, and
            // the next move goes inward if the point is still too far out or outward if it fell
            // inside. Example on a line through the position: with tolerance 50, outer point at
            // 200 m and inner at 10 m, the first move lands near 105 m. The next quarter step
            // reaches about 57 m, which is accepted.
            if (diff < SEARCH_MARGIN_METERS && diff >= 0) {
                break;
            } else {
                dLat /= 2.0;
                dLon /= 2.0;
                shortenPoint = diff > 0;
            }
        }
        // If 15 steps pass without a hit, the last point tried is used as it is.
        s = anchorAtStart ? new RouteSegment(outside, s.getEnd()) : new RouteSegment(
                s.getStart(),
                outside);
        return s;
    }

    public Precision getPrecision() {
        return this.precision;
    }

    public CachedMatch matchPosition(GeoPosition position, Float accuracy) {
        // Null means no match: the position is outside the box, within the start or end radius, or
        // no closer than the tolerance to any segment.
        if (this.bounds.contains(position)) {
            var start = this.positions.stream().findFirst().orElse(null);
            var finishLine = this.positions.isEmpty() ? null :
                    this.positions.get(this.positions.size() - 1);
            if (start == null || finishLine == null) {
                return null;
            }
            var startDistU = LocationUtils.distanceMeters(start, position);
            var endDistU = LocationUtils.distanceMeters(finishLine, position);
            // Positions near either endpoint are excluded even when they lie on a segment.
            if (startDistU <= this.startRadius || endDistU <= this.endRadius) {
                return null;
            } else {
                var segmentIter = this.segments.iterator();
                while (segmentIter.hasNext()) {
                    RouteSegment segment = segmentIter.next();
                    double distance = segment.distanceTo(position);
                    // Segments are tried in path order, and the first one within tolerance wins,
                    // not the nearest one.
                    if (distance < this.tolerance) {
                        return new CachedMatch(distance, segment.getLength(), accuracy,
                                this.tolerance);
                    }
                }
                return null;
            }
        } else {
            return null;
        }
    }

    public enum Precision {
        HIGH,
        MEDIUM,
        LOW
    }


}
