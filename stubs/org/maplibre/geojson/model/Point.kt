// Stand-in for MapLibre Navigation core (not served by the registry): its geojson point.
package org.maplibre.geojson.model

data class Point(
    val longitude: Double,
    val latitude: Double,
    val altitude: Double? = null,
) {
    /** [longitude, latitude] or [longitude, latitude, altitude]. */
    constructor(coordinates: List<Double>) : this(coordinates[0], coordinates[1], coordinates.getOrNull(2))
}
