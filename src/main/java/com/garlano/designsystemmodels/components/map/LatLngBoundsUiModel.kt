/*
 * Holds a latitude-longitude box as north, east, south and west edges.
 */
package com.garlano.designsystemmodels.components.map

data class LatLngBoundsUiModel(
    val latitudeNorth: Double,
    val longitudeEast: Double,
    val latitudeSouth: Double,
    val longitudeWest: Double
)
