/*
 * Describes one map symbol layer: its place among other layers, its drawable, optional zoom limits
 * and features.
 */
package com.garlano.designsystemmodels.components.map

import org.maplibre.geojson.FeatureCollection

data class SymbolUiModel(
    val id: String,
    val belowLayerId: String?,
    val aboveLayerId: String?,
    val drawableRes: Int,
    val minZoom: Float?,
    val maxZoom: Float?,
    val featureCollection: FeatureCollection = FeatureCollection.fromFeatures(listOf()),
)
