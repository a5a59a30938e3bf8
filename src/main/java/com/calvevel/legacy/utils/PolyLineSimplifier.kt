/*
 * Ranks each point of a route polyline by the zoom level at which it appears, then returns the
 * parts of the line inside a map view at a given zoom. At construction, a Douglas–Peucker style
 * pass keeps splitting the line at its farthest point and stores each chosen point's squared
 * deviation. toZoomLevel then turns that deviation into a level. getSplitPolyline keeps the points
 * whose level is below the requested zoom and uses Intersection to drop segments outside the
 * bounds, starting a new piece after each dropped segment. Coordinates are treated as plain x/y
 * degrees.
 */
package com.calvevel.legacy.utils

import com.calvevel.common.model.GeoBounds
import com.calvevel.common.model.LatLng
import com.calvevel.common.model.dao.CalvevelMultiPathRoute
import java.util.Collections
import java.util.Stack
import kotlin.math.pow

class PolyLineSimplifier(polylines: List<LatLng>) {
    companion object {
        /**
         * Threshold on squared degree distances: a deviation at or below it counts as zero and
         * never splits a segment.
         */
        private const val EPSILON = 1.0000000000000002E-10
        private const val zoomLevelCount = 17
        /**
         * Tolerance i is 2^(16 - i) * EPSILON, halving at each level. Index 0 is 65536 * EPSILON
         * and index 16 is exactly EPSILON, which bounds the loop in toZoomLevel.
         */
        private val zoomTolerances = DoubleArray(zoomLevelCount).also {
            for (i in it.indices) {
                it[i] = 2.0.pow(16 - i) * EPSILON
            }
        }
        private const val defaultZoomLevel = 15
    }

    /**
     * Joins every feature's points from every section, in order, into one polyline.
     */
    constructor(route: CalvevelMultiPathRoute) : this(route.sections.flatMap { section ->
        section.features.flatMap { feature -> feature.latLngList }
    })

    private val polyline: List<LatLng> = polylines
    /**
     * Computed once, with one entry per point. No marker indices are passed, so the whole line
     * forms the single starting segment.
     */
    private val zoomLevels: IntArray = computeZoomLevels(polylines, IntArray(0))

    /**
     * Maps a squared deviation to a level from -1 to 14, where a larger deviation gives a lower
     * level. Example: 3 * EPSILON is below tolerances 1 to 14 (index 14 is 4 * EPSILON) but not
     * index 15 (2 * EPSILON), so i stops at 15 and the level is 13. A value of 100000 * EPSILON
     * stops at i = 1 and gives -1.
     */
    private fun toZoomLevel(tolerance: Double): Int {
        return if (tolerance > EPSILON) {
            var i = 1
            while (tolerance < zoomTolerances[i]) {
                i++
            }
            i - 2
        } else {
            // Also the level of points never picked, whose stored distance is 0.
            defaultZoomLevel
        }
    }

    /**
     * Squared distance from latLng to the segment, not to the infinite line. beta is the
     * projection's position from start to end, clamped to the nearer endpoint outside 0..1.
     * Example: start (0,0), end (0,2) and point (1,1) give beta 0.5, projection (0,1) and a result
     * of 1.
     */
    private fun perpendicularDistanceSquared(latLng: LatLng, latLngStart: LatLng, latLngEnd: LatLng): Double {
        val x: Double
        val y: Double
        // A zero-length segment would divide by zero in beta, so the distance to that single point
        // is used.
        if (latLngStart.latitude == latLngEnd.latitude && latLngStart.longitude == latLngEnd.longitude) {
            x = (latLngEnd.latitude - latLng.latitude).pow(2.0)
            y = (latLngEnd.longitude - latLng.longitude).pow(2.0)
        } else {
            val beta =
                ((latLng.latitude - latLngStart.latitude) * (latLngEnd.latitude - latLngStart.latitude)
                        + (latLng.longitude - latLngStart.longitude) * (latLngEnd.longitude - latLngStart.longitude)) / ((latLngEnd.latitude - latLngStart.latitude).pow(
                    2.0) + (latLngEnd.longitude - latLngStart.longitude).pow(2.0))
            if (beta <= 0.0) {
                x = (latLng.latitude - latLngStart.latitude).pow(2.0)
                y = (latLng.longitude - latLngStart.longitude).pow(2.0)
            } else if (beta >= 1.0) {
                x = (latLngEnd.latitude - latLng.latitude).pow(2.0)
                y = (latLngEnd.longitude - latLng.longitude).pow(2.0)
            } else {
                x = (latLng.latitude - latLngStart.latitude - beta * (latLngEnd.latitude - latLngStart.latitude)).pow(
                    2.0)
                y = (latLng.longitude - latLngStart.longitude - beta * (latLngEnd.longitude - latLngStart.longitude)).pow(
                    2.0)
            }
        }
        return x + y
    }

    /**
     * Turns marker indices into consecutive [start, end] index pairs, skipping zero-length pairs
     * and ending at the last point. With no markers and 5 points the result is [[0, 4]].
     */
    private fun buildSegments(polyline: List<LatLng>, markersIndices: IntArray): List<IntArray> {
        val segs = arrayListOf<IntArray>()
        var startIndex = 0
        for (endIndex in markersIndices) {
            if (startIndex != endIndex) {
                segs.add(intArrayOf(startIndex, endIndex))
            }
            startIndex = endIndex
        }
        if (startIndex != polyline.size - 1) {
            segs.add(intArrayOf(startIndex, polyline.size - 1))
        }
        return segs
    }

    private fun computeDistances(flattenLatLng: List<LatLng>, markersIndices: IntArray): DoubleArray {
        val d = DoubleArray(flattenLatLng.size)
        val segs: List<IntArray> = buildSegments(flattenLatLng, markersIndices)

        // With two points or fewer the loop is skipped and every distance stays 0.
        val stack = Stack<IntArray>()
        // initialize stack
        if (flattenLatLng.size > 2) {
            for (start in segs) {
                stack.push(start)
            }
            // Each popped segment records its farthest interior point and pushes both halves, so
            // an index is chosen at most once. The loop ends when no interior point deviates by
            // more than EPSILON.
            while (stack.isNotEmpty()) {
                val segment = stack.pop()
                val end = segment[1]
                val start = segment[0]
                val latLngA = flattenLatLng[start]
                val latLngB = flattenLatLng[end]

                var maxDistance = EPSILON
                var index = start

                for (i in start + 1 until end) {
                    val distance = perpendicularDistanceSquared(flattenLatLng[i], latLngA, latLngB)
                    if (distance > maxDistance) {
                        maxDistance = distance
                        index = i
                    }
                }

                if (maxDistance > EPSILON) {
                    d[index] = maxDistance
                    stack.push(intArrayOf(start, index))
                    stack.push(intArrayOf(index, end))
                }
            }
        }
        return d
    }

    /**
     * Only interior indices are converted, so the first and last points keep level 0 and show at
     * any zoom above 0.
     */
    private fun computeZoomLevels(flattenLatLng: List<LatLng>, markersIndices: IntArray): IntArray {
        val zoomLevels = IntArray(flattenLatLng.size)
        val distances: DoubleArray = computeDistances(flattenLatLng, markersIndices)
        val endIndex = distances.size - 1
        for (i in 1 until endIndex) {
            val zoomLevel = toZoomLevel(distances[i])
            zoomLevels[i] = zoomLevel
        }
        return zoomLevels
    }

    /**
     * Point i is kept when its level is below zoomLevel. Example: with zoomLevel 14.5, points of
     * level 14 or less are kept, and points never picked (level 15) are skipped.
     */
    fun getSplitPolyline(geoBounds: GeoBounds, zoomLevel: Double): ArrayList<ArrayList<LatLng>> {
        val polylineList = arrayListOf<ArrayList<LatLng>>()
        if (polyline.isNotEmpty()) {

            val intersection = Intersection(geoBounds)

            val size = polyline.size

            var lastPoint: LatLng = polyline[0]
            var currentPolyline: ArrayList<LatLng>? = null

            for (i in 1 until size) { // skip the first and take the last one
                val point = polyline[i]
                if (zoomLevels[i] < zoomLevel) {

                    // check if segment is in map bounds
                    val clippedSegment = intersection.clipLatLngSegment(lastPoint, point)

                    // A visible segment extends the current piece, or starts a new piece after a
                    // rejection. Skipped points leave the piece open.
                    if (clippedSegment != null) {
                        if (currentPolyline == null) {
                            currentPolyline = ArrayList<LatLng>(1024)
                            polylineList.add(currentPolyline)
                            Collections.addAll(currentPolyline, *clippedSegment)
                        } else {
                            // contains scans the whole piece, so any point already present is left
                            // out, not only the last one, and a route that passes through the same
                            // point twice loses the repeat.
                            for (pointToAdd: LatLng in clippedSegment) {
                                // do not add the same points twice because if we clip points in
                                // polyline section the first point computed by this can be the same
                                // as the last point of the previous section.
                                if (!currentPolyline.contains(pointToAdd)) {
                                    currentPolyline.add(pointToAdd)
                                }
                            }
                        }
                    } else {
                        // An off-screen segment ends the piece, so the next visible segment starts
                        // a separate list instead of joining across the gap.
                        currentPolyline = null
                    }
                }
                // Updated for every point, kept or not, so each clip test uses two neighbouring
                // points of the full line.
                lastPoint = point
            }
        }
        return polylineList
    }

    /**
     * Tests segments against a fixed rectangle, with longitude as x and latitude as y.
     */
    private class Intersection(mapBounds: GeoBounds) {

        companion object {
            /**
             * Single-bit flags combined per point, so a point can be both left and above: 1 | 8 =
             * 9.
             */
            private const val LEFT = 1
            private const val RIGHT = 2
            private const val BOTTOM = 4
            private const val TOP = 8
            private const val INSIDE = 0
        }

        @Retention(AnnotationRetention.SOURCE)
        private annotation class OutCode

        private val minLatitude = mapBounds.minLatitude
        private val minLongitude = mapBounds.minLongitude
        private val maxLatitude = mapBounds.maxLatitude
        private val maxLongitude = mapBounds.maxLongitude

        private fun computeOutcode(x: Double, y: Double): Int {
            var outcode = INSIDE
            // The else-if keeps LEFT and RIGHT exclusive, and likewise BOTTOM and TOP. A point
            // exactly on an edge counts as inside.
            if (x < minLongitude) outcode = outcode or LEFT
            else if (x > maxLongitude) outcode = outcode or RIGHT
            if (y < minLatitude) outcode = outcode or BOTTOM
            else if (y > maxLatitude) outcode = outcode or TOP
            return outcode // Cohen–Sutherland algorithm
        }

        private fun clipSegment(x1: Double,
                                y1: Double,
                                x2: Double,
                                y2: Double): Array<LatLng>? {
            var xA = x1
            var yA = y1
            var xB = x2
            var yB = y2
            var outcode1 = computeOutcode(xA, yA)
            var outcode2 = computeOutcode(xB, yB)
            var accept = false
            var outcode: Int
            var x: Double
            var y: Double
            // Each pass moves one outside endpoint onto the edge its outcode names. The loop stops
            // when both endpoints are inside (accept) or share an outside bit (reject).
            while (true) {
                if (outcode1 or outcode2 == 0) {
                    accept = true
                    break
                } else if (outcode1 and outcode2 != 0) {
                    // the line segment can be rejected because they lie entirely on the
                    // same side of the clipping window
                    break
                } else {
                    // at least one endpoint is outside the clip rectangle; pick it.
                    outcode = if (outcode1 != 0) outcode1 else outcode2
                    // Now find the intersection point;
                    x = 0.0
                    y = 0.0
                    if (outcode and TOP != 0) {
                        x = xA + (xB - xA) * (maxLatitude - yA) / (yB - yA)
                        y = maxLatitude
                    } else if (outcode and BOTTOM != 0) {
                        x = xA + (xB - xA) * (minLatitude - yA) / (yB - yA)
                        y = minLatitude
                    } else if (outcode and RIGHT != 0) {
                        y = yA + (yB - yA) * (maxLongitude - xA) / (xB - xA)
                        x = maxLongitude
                    } else if (outcode and LEFT != 0) {
                        y = yA + (yB - yA) * (minLongitude - xA) / (xB - xA)
                        x = minLongitude
                    }
                    // Now we move outside point to intersection point to clip
                    // and get ready for next pass.
                    if (outcode == outcode1) {
                        xA = x
                        yA = y
                        outcode1 = computeOutcode(xA, yA)
                    } else {
                        xB = x
                        yB = y
                        outcode2 = computeOutcode(xB, yB)
                    }
                }
            }
            // An accepted segment comes back with its original, unclipped endpoints as
            // LatLng(latitude, longitude). The computed intersections only decide whether it is
            // accepted.
            return if (!accept) {
                null
            } else {
                arrayOf(LatLng(y1, x1), LatLng(y2, x2))
            }
        }

        fun clipLatLngSegment(previousPoint: LatLng,
                              currentPoint: LatLng): Array<LatLng>? {
            // Reorders to the x = longitude, y = latitude order that clipSegment expects.
            return clipSegment(previousPoint.longitude,
                previousPoint.latitude,
                currentPoint.longitude,
                currentPoint.latitude)
        }
    }
}
