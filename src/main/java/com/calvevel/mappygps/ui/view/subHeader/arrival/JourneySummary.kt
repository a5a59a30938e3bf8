/*
 * Splits a route into consecutive runs of equal congestion label, each with its length in meters.
 * The route polyline is decoded at precision 6. Each leg's congestion labels are paired with
 * successive coordinate pairs, using an offset carried across legs. Neighbouring segments with the
 * same label are merged, including across a leg boundary. The total uses the route's own distance,
 * or 0 when it is absent.
 */
package com.calvevel.mappygps.ui.view.subHeader.arrival

import com.mapbox.geojson.LineString
import com.mapbox.navigation.base.trip.model.RouteProgress
import com.mapbox.turf.TurfConstants
import com.mapbox.turf.TurfMeasurement

data class JourneySummary(
    val steps: MutableList<JourneySummaryStep>,
    val distance: Double
) {
    companion object {
        fun fromRouteProgress(routeProgress: RouteProgress): JourneySummary {
            val steps = mutableListOf<JourneySummaryStep>()
            val route = routeProgress.route
            val coordinates = LineString.fromPolyline(route.geometry()!!, 6).coordinates()

            var offset = 0
            route.legs()?.forEach { leg ->
                val congestion = leg.annotation()?.congestion() ?: emptyList()

                congestion.forEachIndexed { index, congestionLabel ->
                    if (coordinates.size > offset + index + 1) {
                        val distance = TurfMeasurement.distance(
                            coordinates[offset + index], coordinates[offset + index + 1], TurfConstants.UNIT_METERS
                        )
                        val lastStep = steps.lastOrNull()
                        // Example: labels low, low, heavy on segments of 50, 30 and 20 m give two
                        // steps, low 80 m and heavy 20 m.
                        if (lastStep?.congestionLabel == congestionLabel) {
                            lastStep!!.distance += distance
                        } else {
                            steps.add(JourneySummaryStep(distance, congestionLabel))
                        }
                    }
                }
                // The next leg's labels start where this leg's labels ended in the shared
                // coordinate list.
                offset += congestion.size
            }

            return JourneySummary(
                steps,
                route.distance()?.toDouble() ?: 0.0
            )
        }
    }
}
