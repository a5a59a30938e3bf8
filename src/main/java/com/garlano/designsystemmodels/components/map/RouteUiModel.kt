/*
 * Bundles a route's display data: full and progress polylines, the next maneuver, and four marker
 * symbols.
 */
package com.garlano.designsystemmodels.components.map

import com.garlano.designsystemmodels.components.map.polyline.PolylineManeuverUiModel
import com.garlano.designsystemmodels.components.map.polyline.PolylineUiModel
import org.maplibre.geojson.Point

/**
 * Only userPosition may be null; it uses MapLibre's GeoJSON Point, not PositionUiModel.
 */
data class RouteUiModel(
    val userPosition: Point?,
    val polyline: PolylineUiModel,
    val polylineProgress: PolylineUiModel,
    val polylineNextManeuver: PolylineManeuverUiModel,
    val symbolTrafficSignal: SymbolUiModel,
    val symbolFinishPin: SymbolUiModel,
    val symbolControlLargePin: SymbolUiModel,
    val symbolControlSmallPin: SymbolUiModel
)
