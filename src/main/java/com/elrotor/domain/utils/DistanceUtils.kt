/*
 * Measures positions along a polyline of points. distanceTraveled projects a user point onto every
 * segment and returns the kilometres travelled up to the closest projection. bearingAtDistance
 * gives the heading of the segment that covers a given distance. distanceMeters gives haversine
 * metres. Segment lengths come from Turf in kilometres, but projectFraction works on raw
 * longitude/latitude degrees, so the projection is planar.
 */
package com.elrotor.domain.utils

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import org.maplibre.geojson.model.Point
import org.maplibre.geojson.turf.TurfMeasurement
import org.maplibre.geojson.turf.TurfUnit

object DistanceUtils {
    const val EARTH_RADIUS = 6371000.0

    /**
     * Returns 0.0 for empty or single-point lists; on equal distances the earlier segment wins,
     * since only a strictly smaller distance replaces the best.
     */
    fun distanceTraveled(points: List<Point>, userPoint: Point): Double {
        var minDistance = Double.MAX_VALUE
        var bestProgression = 0.0
        var accumulated = 0.0

        for (i in 0 until points.lastIndex) {
            val start = points[i]
            val end = points[i + 1]
            val segmentLength = TurfMeasurement.distance(start, end, TurfUnit.KILOMETERS)
            val t = projectFraction(userPoint, start, end)
            val projectedPoint = PointUtils.interpolate(start, end, t)
            val distance = TurfMeasurement.distance(projectedPoint, userPoint, TurfUnit.KILOMETERS)

            if (distance < minDistance) {
                minDistance = distance
                // Example: segments of 2 km and 3 km, with the best match at t = 0.4 on the
                // second, give 2 + 3 × 0.4 = 3.2 km.
                bestProgression = accumulated + segmentLength * t
            }

            accumulated += segmentLength
        }

        return bestProgression
    }

    fun distanceMeters(a: Point, b: Point): Double {
        val lat1 = Math.toRadians(a.latitude)
        val lat2 = Math.toRadians(b.latitude)
        val dLat = Math.toRadians(b.latitude - a.latitude)
        val dLon = Math.toRadians(b.longitude - a.longitude)

        val havA = sin(dLat / 2).pow(2) + cos(lat1) * cos(lat2) * sin(dLon / 2).pow(2)
        val havC = 2 * atan2(sqrt(havA), sqrt(1 - havA))
        return EARTH_RADIUS * havC
    }

    fun bearingAtDistance(points: List<Point>, d: Double): Double {
        var traveled = 0.0
        for (i in 0 until points.size - 1) {
            val p0 = points[i]
            val p1 = points[i + 1]
            val segmentDist = TurfMeasurement.distance(p0, p1, TurfUnit.KILOMETERS)

            // d is in kilometres; when d exceeds the route length, the i == size-2 check returns
            // the final segment's bearing.
            if (traveled + segmentDist >= d || i == points.size - 2) {
                return TurfMeasurement.bearing(p0, p1)
            }
            traveled += segmentDist
        }
        return TurfMeasurement.bearing(points[points.size - 2], points.last())
    }

    fun projectFraction(point: Point, segStart: Point, segEnd: Point): Double {
        val dx = segEnd.longitude - segStart.longitude
        val dy = segEnd.latitude - segStart.latitude
        val lengthSquared = dx * dx + dy * dy
        // A zero-length segment projects onto its start.
        if (lengthSquared == 0.0) return 0.0
        val px = point.longitude - segStart.longitude
        val py = point.latitude - segStart.latitude
        val dot = px * dx + py * dy
        // Clamping keeps the projection on the segment, so points beyond either end map to that
        // endpoint.
        return (dot / lengthSquared).coerceIn(0.0, 1.0)
    }
}
