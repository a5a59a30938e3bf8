/*
 * Pairs one LineString geometry with its style and its line and border colors, both held as
 * strings.
 */
package com.garlano.designsystemmodels.components.map.polyline

import org.maplibre.geojson.LineString

data class PolylineSectionUiModel(
    val style: PolylineStyleUiModel,
    val lineString: LineString,
    val color: String,
    val border: String,
)
