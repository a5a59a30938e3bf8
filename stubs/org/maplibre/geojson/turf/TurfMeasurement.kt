// Stand-in for MapLibre Navigation core (not served by the registry): its turf measurements (haversine on a sphere).
package org.maplibre.geojson.turf

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import org.maplibre.geojson.model.Point

/**
 * Measures haversine distance on a sphere of radius 6,371,008.8 m, divided by the unit's meters,
 * and the initial bearing from atan2.
 */
object TurfMeasurement {
    private const val EARTH_RADIUS_METERS = 6_371_008.8

    fun distance(from: Point, to: Point, unit: TurfUnit): Double {
        val dLat = Math.toRadians(to.latitude - from.latitude)
        val dLon = Math.toRadians(to.longitude - from.longitude)
        val lat1 = Math.toRadians(from.latitude)
        val lat2 = Math.toRadians(to.latitude)
        val a = sin(dLat / 2) * sin(dLat / 2) + sin(dLon / 2) * sin(dLon / 2) * cos(lat1) * cos(lat2)
        return 2 * atan2(sqrt(a), sqrt(1 - a)) * EARTH_RADIUS_METERS / unit.metersPerUnit
    }

    /** Initial bearing in degrees, -180..180. */
    fun bearing(from: Point, to: Point): Double {
        val lat1 = Math.toRadians(from.latitude)
        val lat2 = Math.toRadians(to.latitude)
        val dLon = Math.toRadians(to.longitude - from.longitude)
        val y = sin(dLon) * cos(lat2)
        val x = cos(lat1) * sin(lat2) - sin(lat1) * cos(lat2) * cos(dLon)
        return Math.toDegrees(atan2(y, x))
    }
}
