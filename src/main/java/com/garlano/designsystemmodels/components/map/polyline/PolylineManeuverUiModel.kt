/*
 * Bundles the ids, arrow-head symbols, colors and GeoJSON features of one maneuver polyline as an
 * immutable value with generated equality and copy.
 */
package com.garlano.designsystemmodels.components.map.polyline

import com.garlano.designsystemmodels.components.map.SymbolUiModel
import org.maplibre.geojson.FeatureCollection

data class PolylineManeuverUiModel(
    val polylineManeuverId: String,
    val polylineManeuverBorderId: String,
    val polylineManeuverBelowLayerId: String,
    val polylineManeuverBorderBelowLayerId: String,
    val symbolArrowHead: SymbolUiModel,
    val symbolArrowHeadCasing: SymbolUiModel,
    val polylineColor: String,
    val polylineCasingColor: String,
    val polylineFeatureCollection: FeatureCollection = FeatureCollection.fromFeatures(emptyList())
)
