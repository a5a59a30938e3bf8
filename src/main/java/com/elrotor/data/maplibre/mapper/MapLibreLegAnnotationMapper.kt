/*
 * Copies the library's current leg annotation into the domain model field by field. Only the speed
 * limit is converted, through the injected max-speed mapper.
 */
package com.elrotor.data.maplibre.mapper

import com.elrotor.domain.route.model.LegAnnotationDomain
import org.maplibre.navigation.core.routeprogress.CurrentLegAnnotation

internal class MapLibreLegAnnotationMapper(
    private val maxSpeedMapper: MapLibreMaxSpeedMapper,
) {
    /**
     * A missing maxSpeed stays null, and every other value, including congestion, passes through
     * unchanged.
     */
    fun map(input: CurrentLegAnnotation): LegAnnotationDomain {
        return LegAnnotationDomain(
            index = input.index,
            distanceToAnnotation = input.distanceToAnnotation,
            distance = input.distance,
            duration = input.duration,
            speed = input.speed,
            maxSpeed = input.maxSpeed?.let(maxSpeedMapper::map),
            congestion = input.congestion,
        )
    }
}
