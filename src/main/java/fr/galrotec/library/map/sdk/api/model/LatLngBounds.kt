/*
 * Represents a latitude and longitude box given by its four edges, with its corner points, a
 * center, point and box containment, and an approximate equality test. fromLatLngs builds the
 * smallest such box around a list of points. Containment is inclusive on the edges and compares
 * longitudes as plain numbers, with west as the lower bound.
 */
package fr.galrotec.library.map.sdk.api.model

import fr.galrotec.library.core.geo.LatLng

import kotlin.math.abs

data class LatLngBounds(
    val latitudeNorth: Double,
    val latitudeSouth: Double,
    val longitudeEast: Double,
    val longitudeWest: Double
) {
    /**
     * All four corners are computed once, at construction, from the edge values.
     */
    val northEast = LatLng(latitudeNorth, longitudeEast)

    val northWest = LatLng(latitudeNorth, longitudeWest)

    val southWest = LatLng(latitudeSouth, longitudeWest)

    val southEast = LatLng(latitudeSouth, longitudeEast)

    private fun containsLatitude(latitude: Double): Boolean =
        latitudeSouth <= latitude && latitude <= latitudeNorth

    private fun containsLongitude(longitude: Double): Boolean =
        longitudeWest <= longitude && longitude <= longitudeEast

    /**
     * Averages the opposite edges: north 50 and south 40 with east 10 and west 0 gives (45, 5).
     */
    fun center(): LatLng {
        return LatLng(
            latitude = (latitudeNorth + latitudeSouth) / 2.0,
            longitude = (longitudeEast + longitudeWest) / 2.0
        )
    }

    fun contains(latLng: LatLng): Boolean {
        return containsLatitude(latLng.latitude) && containsLongitude(latLng.longitude)
    }

    /**
     * Compares only the north-east and south-west corners, which fix all four edges. Each value
     * must differ by strictly less than maxDelta, and a null other is never equal.
     */
    fun isNearlyEqual(
        other: LatLngBounds?,
        maxDelta: Double = 0.0001
    ): Boolean {
        if (other == null) return false
        return abs(northEast.latitude - other.northEast.latitude) < maxDelta &&
            abs(northEast.longitude - other.northEast.longitude) < maxDelta &&
            abs(southWest.latitude - other.southWest.latitude) < maxDelta &&
            abs(southWest.longitude - other.southWest.longitude) < maxDelta
    }

    /**
     * Containment is a range check on each axis, so when both the north-east and south-west
     * corners are inside, the other two corners are inside as well.
     */
    operator fun contains(other: LatLngBounds): Boolean =
        contains(latLng = other.northEast) && contains(latLng = other.southWest)

    companion object {
        const val MIN_LATITUDE = -90.0
        const val MAX_LATITUDE = 90.0
        const val MIN_LONGITUDE = -Double.MAX_VALUE
        const val MAX_LONGITUDE = Double.MAX_VALUE

        fun fromLatLngs(latLngs: List<LatLng>): LatLngBounds {
            // The edges start at the opposite extremes, so the first point sets all four. For an
            // empty list they stay inverted, with north at -90 and south at 90, and contains then
            // returns false for every point.
            var west = MAX_LONGITUDE
            var south = MAX_LATITUDE
            var north = MIN_LATITUDE
            var east = MIN_LONGITUDE

            // For the points (48, 2) and (43, 5), this gives north 48, south 43, east 5 and west
            // 2.
            latLngs.forEach {
                val (latitude, longitude) = it
                south = south.coerceAtMost(latitude)
                west = west.coerceAtMost(longitude)
                north = north.coerceAtLeast(latitude)
                east = east.coerceAtLeast(longitude)
            }

            return LatLngBounds(
                latitudeNorth = north,
                latitudeSouth = south,
                longitudeEast = east,
                longitudeWest = west
            )
        }
    }
}
