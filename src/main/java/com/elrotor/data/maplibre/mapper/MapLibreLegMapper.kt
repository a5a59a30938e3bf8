/*
 * Converts a library route leg into the domain leg. Each step goes through the step mapper, and
 * the annotation is rebuilt with its speed limits converted by the max-speed mapper.
 */
package com.elrotor.data.maplibre.mapper

import com.elrotor.domain.route.model.PathStyleDomain
import com.elrotor.domain.route.model.RouteLegAnnotationDomain
import com.elrotor.domain.route.model.RouteLegDomain
import org.maplibre.navigation.core.models.RouteLeg

internal class MapLibreLegMapper(
    private val maxSpeedMapper: MapLibreMaxSpeedMapper,
    private val stepMapper: MapLibreStepMapper,
) {
    /**
     * A null annotation stays null. Inside it, missing speed or distance arrays become empty lists
     * and polyline colours are always empty. The style is fixed to solid, so neither the colours
     * nor the style comes from the library leg.
     */
    fun map(input: RouteLeg): RouteLegDomain {
        return RouteLegDomain(
            annotation =
                input.annotation?.let { annotation ->
                    RouteLegAnnotationDomain(
                        maxSpeed = annotation.maxSpeed?.map(maxSpeedMapper::map).orEmpty(),
                        distance = annotation.distance?.toList().orEmpty(),
                        polylineColor = emptyList(),
                    )
                },
            steps = input.steps.map(stepMapper::map),
            distance = input.distance,
            duration = input.duration,
            durationTypical = input.durationTypical,
            summary = input.summary,
            null,
            polylineStyle = PathStyleDomain.SOLID,
        )
    }
}
