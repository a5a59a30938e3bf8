package com.elrotor.data.maplibre.utils

import com.elrotor.domain.map.model.LatLngBounds
import org.maplibre.geojson.model.Point

object PositionUtils {

    /**
     * Calcule le cadre minimal (bounds) contenant tous les points
     * fournis dans points.
     * Retourne null si points est vide.
     */
    fun getLatLngBounds(points: List<Point>): LatLngBounds? {
        // With no points there is nothing to bound, so callers must handle null.
        if (points.isEmpty()) return null

        // Initialement, on prend la première position
        val first = points.first()
        // Starting from the first point instead of infinities keeps every bound a real coordinate.
        var northLat: Double = first.latitude
        var southLat: Double = first.latitude
        var eastLon: Double = first.longitude
        var westLon: Double = first.longitude

        // Mise à jour du cadre en fonction de tous les points
        for (point in points) {
            val lat = point.latitude
            val lon = point.longitude
            // Example: (48.8, 2.3) and (45.7, 4.8) give north 48.8, south 45.7, east 4.8, west
            // 2.3; a single point gives a zero-size box.
            northLat = maxOf(northLat, lat)
            southLat = minOf(southLat, lat)
            eastLon  = maxOf(eastLon, lon)
            westLon  = minOf(westLon, lon)
        }

        return LatLngBounds(
            latitudeNorth  = northLat,
            latitudeSouth  = southLat,
            longitudeEast  = eastLon,
            longitudeWest  = westLon
        )
    }
}
