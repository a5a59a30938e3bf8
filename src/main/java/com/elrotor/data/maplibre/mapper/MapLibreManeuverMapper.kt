/*
 * Converts step maneuvers between the navigation library and the domain in both directions.
 * Modifier and type enums are delegated to their own mappers, and the location to the point
 * mapper. On the domain side the location is a longitude-first coordinate list, while the library
 * holds it as a Point.
 */
package com.elrotor.data.maplibre.mapper

import com.elrotor.domain.route.model.StepManeuverDomain
import org.maplibre.geojson.model.Point
import org.maplibre.navigation.core.models.StepManeuver

class MapLibreManeuverMapper(
    private val positionMapper: MapLibrePointMapper,
    private val stepManeuverTypeDomainMapper: MapLibreManeuverModifierTypeMapper,
    private val mapLibreStepManeuverTypeMapper: MapLibreStepManeuverTypeMapper,
) {
    /**
     * A null modifier or type stays null, and the location is flattened to longitude then
     * latitude, which drops altitude.
     */
    fun map(input: StepManeuver): StepManeuverDomain {
        return StepManeuverDomain(
            instruction = input.instruction,
            modifier = input.modifier?.let(stepManeuverTypeDomainMapper::map),
            type = input.type?.let(mapLibreStepManeuverTypeMapper::map),
            bearingAfter = input.bearingAfter,
            bearingBefore = input.bearingBefore,
            location = positionMapper.mapList(input.location),
        )
    }

    /**
     * Rebuilds the Point from the stored coordinate list, which must be in longitude, latitude
     * order, as the other overload produces it.
     */
    fun map(input: StepManeuverDomain): StepManeuver {
        return StepManeuver(
            type = input.type?.let(mapLibreStepManeuverTypeMapper::map),
            modifier = input.modifier?.let(stepManeuverTypeDomainMapper::map),
            instruction = input.instruction,
            bearingAfter = input.bearingAfter,
            bearingBefore = input.bearingBefore,
            location = Point(input.location),
        )
    }
}
