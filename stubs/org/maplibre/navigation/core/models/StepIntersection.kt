// Stand-in for MapLibre Navigation core (not served by the registry): an intersection along a step.
package org.maplibre.navigation.core.models

import org.maplibre.geojson.model.Point

data class StepIntersection(
    val location: Point,
    val bearings: List<Int>? = null,
    val entry: List<Boolean>? = null,
    val inIndex: Int? = null,
    val outIndex: Int? = null,
    val lanes: List<IntersectionLanes>? = null,
    val classes: List<String>? = null,
)
