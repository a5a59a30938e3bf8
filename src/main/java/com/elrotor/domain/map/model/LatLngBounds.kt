/*
 * Rectangular geographic area given by its north and south latitudes and its east and west
 * longitudes.
 */
package com.elrotor.domain.map.model

data class LatLngBounds(
    val latitudeNorth: Double,
    val longitudeEast: Double,
    val latitudeSouth: Double,
    val longitudeWest: Double
)
