/*
 * Converts a domain route into the MapLibre navigation DirectionsRoute model, copying route-level
 * totals and mapping legs, steps and annotations through the two injected mappers. The map call
 * drives the flow. A null geometry string becomes empty, legs are mapped in their original order,
 * and the request options take their two coordinates from the first step of the first leg and the
 * last step of the last leg. The class keeps no state between calls beyond the injected mappers.
 */
package com.elrotor.data.navigation.mapper

import com.elrotor.data.maplibre.mapper.MapLibreMaxSpeedMapper
import com.elrotor.data.maplibre.mapper.MapLibreStepMapper
import com.elrotor.domain.route.model.RouteDomain
import com.elrotor.domain.route.model.RouteLegAnnotationDomain
import com.elrotor.domain.route.model.RouteLegDomain
import org.maplibre.geojson.model.Point
import org.maplibre.navigation.core.models.DirectionsRoute
import org.maplibre.navigation.core.models.LegAnnotation
import org.maplibre.navigation.core.models.RouteLeg
import org.maplibre.navigation.core.models.RouteOptions

class DirectionsRouteMapper(
    private val maxSpeedMapper: MapLibreMaxSpeedMapper,
    private val stepMapper: MapLibreStepMapper,
) {

    fun map(
        route: RouteDomain,
    ): DirectionsRoute {

        return DirectionsRoute(
            geometry = route.geometry.orEmpty(),
            legs = route.legs.map { mapLeg(it) },
            distance = route.distance,
            duration = route.duration,
            durationTypical = route.durationTypical,
            weight = route.weight,
            weightName = route.weightName,
            voiceLocale = route.voiceLocale,
            routeOptions = buildRouteOptions(route),
        )
    }

    /**
     * Steps keep their order. A missing annotation stays null rather than turning into an empty
     * LegAnnotation.
     */
    private fun mapLeg(domain: RouteLegDomain): RouteLeg =
        RouteLeg(
            distance = domain.distance,
            duration = domain.duration,
            steps = domain.steps.map { stepMapper.map(it) },
            durationTypical = domain.durationTypical,
            annotation = domain.annotation?.let { mapAnnotation(it) },
        )

    // Placeholder request options built from the route's first and last maneuver locations
    private fun buildRouteOptions(domain: RouteDomain): RouteOptions =
        RouteOptions.Builder(
            baseUrl = "https://valhalla.routing",
            user = "valhalla",
            profile = "valhalla",
            coordinates = listOf(
                domain.legs.first().steps.first().maneuver.let {
                    // Origin of the options; first() throws NoSuchElementException when there are
                    // no legs or the first leg has no steps, so map needs steps at both ends.
                    Point(it.location)
                },
                domain.legs.last().steps.last().maneuver.let {
                    // Destination uses the last step of the last leg, which is the same step as
                    // the origin when the route holds a single step.
                    Point(it.location)
                },
            )
        )
            .withVoiceInstructions(true)
            .withBannerInstructions(true)
            .withAccessToken("accessToken")
            .withLanguage("en-US")
            .withRequestUuid("0000-0000-0000-0000")
            .build()

    /**
     * Only distance and max speed are filled; the two positional nulls leave the middle annotation
     * lists unset, and a null maxSpeed stays null.
     */
    private fun mapAnnotation(domain: RouteLegAnnotationDomain) =
        LegAnnotation(
            domain.distance.toList(),
            null,
            null,
            domain.maxSpeed?.map { maxSpeedMapper.map(it) },
        )
}
