/*
 * Builds a library location fix from a point, bearing and speed, stamping it with the current
 * wall-clock time and a fixed provider name.
 */
package com.elrotor.data.maplibre.mapper

import org.maplibre.geojson.model.Point
import org.maplibre.navigation.core.location.Location

class MapLibreLocationMapper() {
    /**
     * Speed is passed through as metres per second, so callers must supply it in that unit.
     */
    fun map(
        point: Point,
        bearing: Float,
        speed: Float,
    ): Location {
        return Location(
            latitude = point.latitude,
            longitude = point.longitude,
            altitude = point.altitude,
            timeMilliseconds = System.currentTimeMillis(),
            bearing = bearing,
            speedMetersPerSeconds = speed,
            provider = "rss_navigation_provider",
        )
    }
}
