/*
 * Describes one path section as a MapLibre line with a style, color strings and optional distance.
 */
package com.elrotor.domain.route.model

import org.maplibre.geojson.LineString

data class PathSectionDomain(
    val distance: Double?,
    val lineString: LineString,
    val style: PathStyleDomain,
    val color: String,
    val borderColor: String,
)
