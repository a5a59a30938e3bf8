/*
 * Converts between library points and domain positions, and also offers a longitude-first list
 * form used for maneuver locations.
 */
package com.elrotor.data.maplibre.mapper

import com.elrotor.domain.location.model.PositionDomain
import org.maplibre.geojson.model.Point

class MapLibrePointMapper {
    fun map(input: Point): PositionDomain {
        return PositionDomain(
            latitude = input.latitude,
            longitude = input.longitude,
            altitude = input.altitude,
        )
    }

    fun mapList(input: Point): List<Double> {
        return listOf(input.longitude, input.latitude)
    }

    /**
     * Only longitude and latitude are passed, so the domain altitude is not carried into the
     * Point.
     */
    fun map(input: PositionDomain): Point {
        return Point(input.longitude, input.latitude)
    }
}
