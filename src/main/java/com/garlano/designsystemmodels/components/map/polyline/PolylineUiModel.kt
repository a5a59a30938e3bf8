/*
 * Carries a polyline's id, two nullable layer ids and its GeoJSON features, which default to an
 * empty collection.
 */
package com.garlano.designsystemmodels.components.map.polyline

import org.maplibre.geojson.FeatureCollection

data class PolylineUiModel(
    val id: String,
    val aboveLayerId: String?,
    val belowLayerId: String?,
    val featureCollection: FeatureCollection = FeatureCollection.fromFeatures(emptyList())
    )
