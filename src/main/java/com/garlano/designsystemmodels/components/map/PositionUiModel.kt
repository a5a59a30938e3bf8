/*
 * Holds one geographic point as a latitude and longitude in doubles.
 */
package com.garlano.designsystemmodels.components.map

data class PositionUiModel(
    val latitude: Double,
    val longitude: Double
)
