/*
 * Converts a GeoJSON model point or a navigation location into a MapLibre GeoJSON point, keeping
 * altitude only when present.
 */
package com.elrotor.domain.map.mapper

import com.elrotor.domain.navigation.model.LocationDomain
import org.maplibre.geojson.model.Point

class PointMapper {
    /**
     * Longitude comes first, as fromLngLat expects, and a null altitude falls back to the
     * two-coordinate overload.
     */
    fun map(point: Point): org.maplibre.geojson.Point =
        point.altitude?.let { altitude ->
            org.maplibre.geojson.Point.fromLngLat(
                point.longitude,
                point.latitude, altitude.toDouble(),
            )
        } ?: org.maplibre.geojson.Point.fromLngLat(point.longitude, point.latitude)

    /**
     * Coordinates come from the location's position, while altitude comes from the location itself
     * and is widened to Double.
     */
    fun map(navigationLocation: LocationDomain): org.maplibre.geojson.Point =
        navigationLocation.altitude?.let { altitude ->
            org.maplibre.geojson.Point.fromLngLat(
                navigationLocation.position.longitude,
                navigationLocation.position.latitude,
                altitude.toDouble(),
            )
        } ?: org.maplibre.geojson.Point.fromLngLat(
            navigationLocation.position.longitude,
            navigationLocation.position.latitude,
        )
}
