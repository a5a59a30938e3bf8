// Stand-in for MapLibre Navigation core (not served by the registry): a location fix.
package org.maplibre.navigation.core.location

data class Location(
    val latitude: Double,
    val longitude: Double,
    val accuracyMeters: Float? = null,
    val altitude: Double? = null,
    val altitudeAccuracyMeters: Float? = null,
    val mslAltitude: Double? = null,
    val mslAltitudeAccuracyMeters: Float? = null,
    val bearing: Float? = null,
    val speedMetersPerSeconds: Float? = null,
    val timeMilliseconds: Long? = null,
    val provider: String? = null,
)
