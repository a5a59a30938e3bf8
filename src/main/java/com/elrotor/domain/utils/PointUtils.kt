/*
 * Geometry helpers on longitude/latitude points: bearings, nearest-segment lookup, linear
 * interpolation, and locating where a run of classed route intersections ends.
 */
package com.elrotor.domain.utils

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import org.maplibre.geojson.model.Point
import org.maplibre.navigation.core.models.DirectionsRoute
import org.maplibre.navigation.core.models.StepIntersection

object PointUtils {
    fun bearingBetween(from: Point, to: Point): Float {
        val lat1 = Math.toRadians(from.latitude)
        val lat2 = Math.toRadians(to.latitude)
        val dLon = Math.toRadians(to.longitude - from.longitude)
        val y = sin(dLon) * cos(lat2)
        val x = cos(lat1) * sin(lat2) - sin(lat1) * cos(lat2) * cos(dLon)
        // Adding 360 before the modulo maps atan2's (-180, 180] degrees into [0, 360).
        return ((Math.toDegrees(atan2(y, x)) + 360) % 360).toFloat()
    }

    /**
     * Picks the nearest vertex, then caps it at lastIndex-1 so i and i+1 form a segment, e.g.
     * nearest vertex 4 of 5 gives 3; one point gives -1, none gives -2.
     */
    fun findClosestSegmentIndex(points: List<Point>, target: Point): Int {
        return (points.indices.minByOrNull { i ->
            DistanceUtils.distanceMeters(points[i], target)
        } ?: 0).coerceAtMost(points.lastIndex - 1)
    }

    /**
     * Returns null when i is out of range, the route has no intersections, no later intersection
     * has classType, or the classed run lasts to the end.
     */
    fun findExitPointByClass(route: DirectionsRoute, i: Int, points: List<Point>, classType: String): Point? {
        val current = points.getOrNull(i) ?: return null
        val allIntersections = route.legs.flatMap { it.steps }.flatMap { it.intersections ?: emptyList() }
        if (allIntersections.isEmpty()) return null

        val index = allIntersections.indices.minByOrNull {
            DistanceUtils.distanceMeters(current, allIntersections[it].location)
        } ?: return null

        // Starts the search at the intersection nearest to points[i], across every leg and step.
        val laterIntersections = allIntersections.drop(index)

        val filtered = mutableListOf<StepIntersection>()
        var conditionMet = false

        for (it in laterIntersections) {
            if (conditionMet) {
                filtered.add(it)
                continue
            }
            if (it.classes?.contains(classType) == true) {
                filtered.add(it)
                conditionMet = true
            }
        }

        // filtered begins with a classed intersection, so this finds the first one after that run,
        // e.g. [none, motorway, motorway, none] returns the fourth location.
        return filtered.firstOrNull { (it.classes?.contains(classType) != true) }?.location
    }

    fun interpolate(start: Point, end: Point, d: Double): Point {
        // d is a fraction, not a distance: 0.5 gives the lon/lat midpoint.
        val longitude = start.longitude + ((end.longitude - start.longitude) * d)
        val latitude = start.latitude + (d * (end.latitude - start.latitude))
        return Point(longitude, latitude)
    }
}
