package com.calvevel.mappygps.ui.view.subHeader.timeline

import com.mapbox.api.directions.v5.models.RouteLeg
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.turf.TurfMeasurement

/**
 * Each leg keeps list of segments that compose the leg and can be merged by it's properties.
 */
data class TimelineLeg(
    val timelineLegSteps: List<TimelineLegStep>,
    val distance: Double,
    val polylineStyle: String
) {
    companion object {
        const val DEFAULT_POLYLINE_COLOR = "#000000"

        // Split RouteLeg into the segments with the same properties instead of geometry steps
        fun fromRouteProgress(routeLeg: RouteLeg): TimelineLeg {
            val segmentsByColor: MutableList<TimelineLegStep> = mutableListOf()
            val polylineColors = routeLeg.annotation()?.polylineColor()

            routeLeg.steps()?.let { steps ->
                val coordinates = ArrayList<Point>()
                val stepCount = steps.size

                // Extract coordinates from the geometry of each step
                for (stepIndex in 0 until stepCount - 1) {
                    steps[stepIndex].geometry()?.let {
                        // The geometry is decoded with precision 6.
                        var stepCoordinates = LineString.fromPolyline(it, 6).coordinates()
                        // Remove the last coordinate of polyline steps if they are not the final arrival step.
                        // Otherwise the point shared by consecutive steps is duplicated
                        if (stepIndex < stepCount - 2) {
                            stepCoordinates = stepCoordinates.subList(0, stepCoordinates.size - 1)
                        }
                        coordinates.addAll(stepCoordinates)
                    }
                }

                // Iterate over points
                coordinates.size.apply {
                    // Fewer than two points produces no segments.
                    for (pointIndex in 0 until this - 1) {
                        val currentPoint = coordinates[pointIndex]
                        val nextPoint = coordinates[pointIndex + 1]
                        // Compute distance between consecutive points
                        val pointDistance = TurfMeasurement.distance(currentPoint, nextPoint, "meters")

                        val lastLegStep = segmentsByColor.lastOrNull()
                        // Colours are indexed by segment. When there is no annotation, every
                        // segment falls back to the default colour.
                        val polylineStyleColor = polylineColors?.get(pointIndex) ?: DEFAULT_POLYLINE_COLOR

                        // Only adjacent segments of the same colour merge. For example, colours A,
                        // A, B, A with 10, 20, 5 and 7 m give the steps (A, 30), (B, 5), (A, 7).
                        lastLegStep?.also {
                            if (it.polylineColor == polylineStyleColor) {
                                it.distance += pointDistance
                            } else {
                                segmentsByColor.add(TimelineLegStep(pointDistance, polylineStyleColor))
                            }
                        } ?: run {
                            segmentsByColor.add(TimelineLegStep(pointDistance, polylineStyleColor))
                        }
                    }
                }
            }
            // The distance is the leg's reported value, not the sum of the steps. A missing
            // distance becomes 0.0 and a missing style becomes "".
            return TimelineLeg(segmentsByColor, routeLeg.distance() ?: 0.0, routeLeg.polylineStyle() ?: "")
        }
    }

}
