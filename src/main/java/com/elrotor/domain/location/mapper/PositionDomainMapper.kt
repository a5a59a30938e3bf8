/*
 * Converts between PositionDomain and MapLibre GeoJSON Point in both directions, keeping altitude
 * only when one is present.
 */
package com.elrotor.domain.location.mapper

import com.elrotor.domain.location.model.PositionDomain

import org.maplibre.geojson.Point

@Suppress("UNUSED")
class PositionDomainMapper {
    fun map(position: PositionDomain): Point {
        val altitude = position.altitude
        // fromLngLat takes longitude before latitude, and a null altitude picks the two-coordinate
        // overload.
        return if (altitude != null)
            Point.fromLngLat(position.longitude, position.latitude, altitude)
        else
            Point.fromLngLat(position.longitude, position.latitude)
    }

    fun map(point: Point): PositionDomain {
        // A point that lacks altitude maps back to a null altitude, mirroring the other map.
        return PositionDomain(
            latitude = point.latitude(),
            longitude = point.longitude(),
            altitude = if (point.hasAltitude()) point.altitude() else null
        )
    }
}
