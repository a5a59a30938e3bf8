/*
 * Converts the next maneuver's positions into points and packs them into a
 * PolylineManeuverUiModel. That model holds a single line feature along the maneuver, the
 * arrow-head and arrow-head casing symbols from SymbolUiMapper, and fixed layer ids and colours. A
 * null or empty position list gives empty collections instead of failing.
 */
package com.garlano.present.feature.map.mapper

import com.garlano.designsystemmodels.components.map.polyline.PolylineManeuverUiModel
import com.elrotor.domain.location.mapper.PositionDomainMapper
import com.elrotor.domain.location.model.PositionDomain
import org.maplibre.geojson.Feature
import org.maplibre.geojson.FeatureCollection
import org.maplibre.geojson.LineString

class PolylineManeuverUiModelMapper(
    private val symbolUiMapper: SymbolUiMapper,
    private val positionDomainMapper: PositionDomainMapper,
) {

    fun mapNextManeuver(positions: List<PositionDomain>?): PolylineManeuverUiModel {
        // A null position list is treated as empty, which leads to the shared empty polyline
        // collection.
        val points = positions?.map { positionDomainMapper.map(it) } ?: emptyList()

        val arrowHead = symbolUiMapper.mapArrowHead(points)
        val arrowHeadCasing = symbolUiMapper.mapArrowHeadCasing(points)

        // All points go into one LineString feature. The arrow head is placed separately, at the
        // last point.
        val polyline = if (points.isNotEmpty()) {
            FeatureCollection.fromFeatures(
                listOf(Feature.fromGeometry(LineString.fromLngLats(points)))
            )
        } else {
            FeatureCollectionMapper.EMPTY_FEATURE_COLLECTION
        }

        // The border's below-layer id is the same as the maneuver polyline's own layer id, which
        // ties the order of the two layers to each other.
        return PolylineManeuverUiModel(
            polylineManeuverId = "polyline_next_maneuver_layer",
            polylineManeuverBorderId = "polyline_next_maneuver_border_layer",
            polylineManeuverBelowLayerId = "mapbox-location-pulsing-circle-layer",
            polylineManeuverBorderBelowLayerId = "polyline_next_maneuver_layer",
            symbolArrowHead = arrowHead,
            symbolArrowHeadCasing = arrowHeadCasing,
            polylineFeatureCollection = polyline,
            polylineColor = POLYLINE_NEXT_MANEUVER_COLOR,
            polylineCasingColor = POLYLINE_NEXT_MANEUVER_CASING_COLOR,
        )
    }

    companion object {
        /**
         * White fill, drawn with the dark casing colour below.
         */
        const val POLYLINE_NEXT_MANEUVER_COLOR = "#ffffff"
        const val POLYLINE_NEXT_MANEUVER_CASING_COLOR = "#2D3F53"
    }
}
