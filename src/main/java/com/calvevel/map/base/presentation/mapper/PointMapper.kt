/*
 * Converts a model point to a MapLibre Point, keeping altitude only when the source has one.
 */
package com.calvevel.map.base.presentation.mapper

import org.maplibre.geojson.Point

object PointMapper {
    fun map(point: org.maplibre.geojson.model.Point): Point {
        val alt = point.altitude ?: return Point.fromLngLat(point.longitude, point.latitude)
        return Point.fromLngLat(point.longitude, point.latitude, alt)
    }
}
