/*
 * Builds single GeoJSON features carrying the properties the map layers read: a colour and
 * solid/dashed/dotted flags for lines, a "symbol-drawable-" key for symbols, and a bearing for
 * arrow heads. createPastFeature cuts a step's line at the user's projected position and styles
 * the part before it through createPolylineFeature, using the past colour.
 */
package com.garlano.present.feature.map.mapper

import com.garlano.designsystemmodels.components.map.polyline.PolylineSectionUiModel
import com.garlano.designsystemmodels.components.map.polyline.PolylineStyleUiModel
import org.maplibre.geojson.Feature
import org.maplibre.geojson.LineString
import org.maplibre.geojson.Point
import org.maplibre.turf.TurfMeasurement
import org.maplibre.turf.TurfMisc

class FeatureMapper {

    /**
     * Past features always get the fixed grey colour. At most one style flag is true, and
     * DOTTED_NO_INTERPOLATED leaves all three false.
     */
    fun createPolylineFeature(
        geometry: LineString,
        section: PolylineSectionUiModel,
        isPast: Boolean,
    ): Feature {
        return Feature.fromGeometry(geometry).apply {
            addStringProperty(
                "color",
                if (isPast) "#c4c4c4" else section.color,
            )
            addBooleanProperty("solid", section.style == PolylineStyleUiModel.SOLID)
            addBooleanProperty("dashed", section.style == PolylineStyleUiModel.DASHED)
            addBooleanProperty("dotted", section.style == PolylineStyleUiModel.DOTTED)
        }
    }

    fun createPastFeature(
        section: PolylineSectionUiModel,
        currentLocation: Point,
    ): Feature {
        val lineString = section.lineString
        val stepPoints = lineString.coordinates()

        // A line with fewer than two coordinates cannot be sliced, so it is returned whole as
        // past.
        if (stepPoints.size < 2) {
            return createPolylineFeature(
                geometry = LineString.fromLngLats(stepPoints),
                section = section,
                isPast = true,
            )
        }

        val stepStart = stepPoints.first()

        // Turf's nearestPointOnLine sets an "index" property on the result: the index of the start
        // vertex of the segment the point was projected onto. A missing index is treated as 0.
        val projection = TurfMisc.nearestPointOnLine(currentLocation, stepPoints)
        val splitPoint = projection.geometry() as? Point
            ?: return createPolylineFeature(
                geometry = LineString.fromLngLats(stepPoints),
                section = section,
                isPast = true
            )

        val projectedIndex = projection.getNumberProperty("index")?.toInt() ?: 0
        val segmentIndex = projectedIndex.coerceAtMost(stepPoints.size - 1)

        // Distance along the step from its start up to the projected location
        var dist = 0.0
        // Adds the full lengths of the segments before the projected one, then the part from that
        // segment's start to the split point. Example: AB is 100 m and the projection lands 30 m
        // past B on BC (index 1), giving 130 m.
        for (i in 0..<segmentIndex) {
            dist += TurfMeasurement.distance(stepPoints[i], stepPoints[i + 1], "meters")
        }
        if (projectedIndex < stepPoints.size) {
            dist += TurfMeasurement.distance(stepPoints[projectedIndex], splitPoint, "meters")
        }

        // A distance of zero gives a zero-length line at the step start instead of a slice.
        val slice = if (dist <= 0.0) {
            LineString.fromLngLats(listOf(stepStart, stepStart))
        } else {
            TurfMisc.lineSliceAlong(lineString, 0.0, dist, "meters")
        }

        return createPolylineFeature(
            geometry = slice,
            section = section,
            isPast = true
        )
    }

    fun createSymbolFeature(
        point: Point,
        drawableRes: Int,
    ): Feature {
        return Feature.fromGeometry(point).apply {
            // For example, resource 42 gives "symbol-drawable-42".
            addStringProperty("symbol_drawable", "symbol-drawable-$drawableRes")
        }
    }

    fun createSymbolArrowHeadFeature(
        point: Point,
        drawableRes: Int,
        bearing: Float,
    ): Feature {
        return Feature.fromGeometry(point).apply {
            addStringProperty(
                "symbol_drawable",
                "symbol-drawable-$drawableRes"
            )
            // Bearing in degrees, in the 0..360 range that createArrowHeadCollection produces.
            addNumberProperty(
                "mapbox-navigation-arrow-bearing",
                bearing
            )
        }
    }
}
