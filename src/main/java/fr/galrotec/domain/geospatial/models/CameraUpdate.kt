/*
 * Carries a camera target as latitude and longitude, with an optional zoom level.
 */
package fr.galrotec.domain.geospatial.models

data class CameraUpdate(
    val latitude: Double,
    val longitude: Double,
    val zoomLevel: Float?,
)
