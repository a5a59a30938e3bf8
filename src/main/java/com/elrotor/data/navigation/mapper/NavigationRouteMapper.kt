package com.elrotor.data.navigation.mapper

import com.elrotor.data.maplibre.extension.currentLeg
import com.elrotor.data.maplibre.extension.currentStep
import com.elrotor.data.maplibre.extension.nextLeg
import com.elrotor.data.maplibre.extension.remainingVoiceInstructions
import com.elrotor.data.maplibre.mapper.MapLibrePointMapper
import com.elrotor.data.maplibre.mapper.MapLibreVoiceInstructionsMapper
import com.elrotor.data.navigation.model.NavigationState
import com.elrotor.data.navigation.selector.CurrentBannerInstructionSelector
import com.elrotor.data.route.mapper.IntersectionClasseDomainMapper
import com.elrotor.domain.map.mapper.PointMapper
import com.elrotor.domain.navigation.model.LocationDomain
import com.elrotor.domain.navigation.model.NavigationRoute
import com.elrotor.domain.navigation.model.NavigationZone
import com.elrotor.domain.navigation.model.TripStatus
import com.elrotor.domain.route.model.BannerInstructionsDomain
import com.elrotor.domain.route.model.IntersectionClasseDomain
import com.elrotor.domain.route.model.LegStepDomain
import com.elrotor.domain.route.model.StepManeuverDomain
import com.elrotor.domain.route.model.StepManeuverTypeDomain
import com.elrotor.domain.utils.DistanceUtils
import com.elrotor.domain.utils.PolylineUtils
import org.maplibre.geojson.model.Point
import org.maplibre.geojson.turf.TurfMeasurement
import org.maplibre.geojson.turf.TurfUnit
import org.maplibre.navigation.core.location.Location
import org.maplibre.navigation.core.routeprogress.RouteProgress

/**
 * Maps the raw MapLibre navigation state into the pure Domain [NavigationRoute] representation.
 *
 * Responsibilities:
 * - Orchestrating the overall transformation from [NavigationState] to [NavigationRoute].
 * - Extracting current/upcoming legs and steps.
 * - Translating trip status based on progress flags.
 * - Handling geometric logic like Roundabout bearing injections.
 */
class NavigationRouteMapper(
    private val locationDomainMapper: LocationDomainMapper,
    private val intersectionClasseDomainMapper: IntersectionClasseDomainMapper,
    private val mapLibreVoiceInstructionsMapper: MapLibreVoiceInstructionsMapper,
    private val currentBannerInstructionSelector: CurrentBannerInstructionSelector,
    private val pointMapper: PointMapper,
    private val mapLibrePointMapper: MapLibrePointMapper,
) {
    /** Distance threshold (meters) to consider the trip just started. */
    private val departureDistanceThreshold = 50.0

    /** Distance threshold (meters) to consider the trip has arrived. */
    private val arrivalDistanceThreshold = 5.0

    /** Distance (meters) within which a tunnel on the current step counts as ahead. */
    private val tunnelDistanceMeters = 500.0

    private val metersPerKilometer = 1000.0

    /**
     * Extracts upcoming step geometry points and passes them through the point mapper.
     */
    private fun mapUpcomingStepPoints(progress: RouteProgress?): List<Point>? =
        progress
            ?.upcomingStepPoints

    /**
     * Returns true when the user is on the last two steps of the last leg,
     * meaning they are close to (or at) the final destination.
     */
    private fun isApproachingDestination(progress: RouteProgress?): Boolean {
        // With no progress the destination cannot be judged near, so a null state does not count
        // as approaching.
        if (progress == null) return false
        val currentLegIndex = progress.legIndex
        val currentStepIndex = progress.stepIndex
        val route = progress.directionsRoute
        // An empty leg list gives lastIndex -1, which never matches a leg index, so the result is
        // false.
        val isOnLastLeg = route.legs.lastIndex == currentLegIndex
        // If the current leg cannot be found, 0 is used, so on the last leg any step index passes
        // the check below.
        val lastStepIndex = route.legs.getOrNull(currentLegIndex)?.steps?.lastIndex ?: 0
        // True on the last two steps. For example, with 5 steps the last index is 4, so step 3 or
        // 4 qualifies.
        return isOnLastLeg && currentStepIndex >= lastStepIndex - 1
    }

    /**
     * Returns true on the last step of the last leg, where no maneuver follows.
     */
    private fun isOnLastStep(progress: RouteProgress?): Boolean {
        if (progress == null) return false
        val legs = progress.directionsRoute.legs
        val lastStepIndex = legs.getOrNull(progress.legIndex)?.steps?.lastIndex ?: return false
        return progress.legIndex == legs.lastIndex && progress.stepIndex == lastStepIndex
    }

    /**
     * Resolves the active carpool zone, keeping the previously known zone while it
     * still lies ahead and otherwise falling back to the current banner instruction.
     */
    private fun resolveCarpoolZone(state: NavigationState, domain: BannerInstructionsDomain?, route: NavigationRoute?): NavigationZone? {
        // Zones are stored as an absolute distance along the route, so without progress neither
        // branch can run.
        val distanceTraveled = state.routeProgress?.distanceTraveled ?: return null

        // 1. Zone persistante (si encore présente)
        val persistentZone = route?.carpoolZone
        // The stored distance is where the zone ends along the route. The zone is kept only while
        // that point is strictly ahead. Reaching it exactly drops the zone.
        if (persistentZone != null && persistentZone.distance - distanceTraveled > 0) {
            return persistentZone
        }

        // 2. Fallback instruction
        val instruction = domain?.carpoolZone ?: return null
        // This converts the banner's relative distance into an absolute end point. For example,
        // 1200 m traveled plus 300 m until the end gives 1500. A missing value adds 0, so the zone
        // is not kept on the next update once distance traveled has increased.
        return NavigationZone(
            distance = distanceTraveled + (instruction.distanceUntilEndOfCarpoolZone ?: 0),
            text = instruction.text,
            shortText = instruction.components.firstOrNull()?.text,
        )
    }

    /**
     * Resolves the active control zone using the same persistence + fallback
     * logic as the carpool zone.
     */
    private fun resolveControlZone(state: NavigationState, domain: BannerInstructionsDomain?, route: NavigationRoute?): NavigationZone? {
        val distanceTraveled = state.routeProgress?.distanceTraveled ?: return null

        // 1. Zone persistante (si encore présente)
        val persistentZone = route?.controlZone
        // This follows the same rule as the carpool zone: the zone is kept only while its end
        // point lies strictly ahead of distance traveled.
        if (persistentZone != null && persistentZone.distance - distanceTraveled > 0) {
            return persistentZone
        }

        // 2. Fallback instruction
        val instruction = domain?.controlZone ?: return null
        // The end point is absolute: distance traveled plus the banner's remaining control-zone
        // distance, with 0 when that distance is missing.
        return NavigationZone(
            distance = distanceTraveled + (instruction.distanceUntilEndOfControlZone ?: 0),
            text = instruction.text,
            shortText = instruction.components.firstOrNull()?.text,
        )
    }

    /**
     * Returns true when the user is currently driving through a tunnel.
     */
    private fun isAtTunnel(state: NavigationState): Boolean {
        // Intersection classes that the mapper cannot map are dropped rather than failing the
        // check.
        val progress = state.routeProgress ?: return false
        val classes =
            progress.currentIntersection
                ?.classes
                ?.mapNotNull(intersectionClasseDomainMapper::map)
                ?: return false
        return classes.contains(IntersectionClasseDomain.TUNNEL)
    }

    /**
     * Returns true if a tunnel entry is within [tunnelDistanceMeters] ahead of the user.
     * Scans direct intersections of the current step for [IntersectionClasseDomain.TUNNEL]
     * and returns true on the first match within range.
     */
    private fun isTunnelAhead(state: NavigationState): Boolean {
        val userLocation = state.userLocation ?: return false
        val route = state.route ?: return false
        val currentStep = route.currentStep(state.routeProgress) ?: return false
        val intersections = currentStep.intersections ?: return false
        val userPoint = Point(userLocation.longitude, userLocation.latitude)
        // This is straight-line distance to each tunnel intersection on the current step. Any such
        // intersection within range matches, wherever it lies along the step.
        return intersections
            .filter { it.classes.contains(IntersectionClasseDomain.TUNNEL) }
            .any { tunnel ->
                val distMeters =
                    TurfMeasurement.distance(
                        userPoint,
                        Point(tunnel.location.longitude, tunnel.location.latitude),
                        TurfUnit.KILOMETERS,
                    ) * metersPerKilometer
                // TurfMeasurement returns kilometres. For example, 0.42 km becomes 420 m, which is
                // within 500 m, so this returns true.
                distMeters <= tunnelDistanceMeters
            }
    }

    /**
     * Infers the rich trip status using distance traveled and remaining thresholds.
     */
    private fun resolveTripStatus(
        progress: RouteProgress?,
        isOffRoute: Boolean,
    ): TripStatus {
        val distanceTraveled = progress?.distanceTraveled
        val distanceRemaining = progress?.distanceRemaining
        return when {
            (!isOffRoute && (progress == null || (distanceTraveled != null && distanceTraveled <= departureDistanceThreshold))) -> {
                TripStatus.DEPARTURE
            }

            // Even if MapLibre thinks we are off route, if we are super close to destination, we arrive
            distanceRemaining != null && distanceRemaining <= arrivalDistanceThreshold -> {
                TripStatus.ARRIVAL
            }

            else -> {
                // This also covers null progress while off route.
                TripStatus.RUNNING
            }
        }
    }

    /**
     * Maps the user location and injects a computed bearing for Roundabouts/Rotaries.
     */
    private fun mapLocationWithBearing(
        state: NavigationState,
        maneuver: StepManeuverDomain?,
        legStep: LegStepDomain?,
    ): LocationDomain? {
        val location = state.userLocation ?: return null
        val locationDomain = locationDomainMapper.map(location)

        val calculatedBearing = calculateRoundaboutBearing(maneuver, legStep, location)
        return if (calculatedBearing != null) {
            // Only the bearing is replaced. All other location fields come from the mapper
            // unchanged.
            locationDomain.copy(bearing = calculatedBearing)
        } else {
            locationDomain
        }
    }

    /**
     * Calculates the user's forward bearing for roundabouts.
     */
    private fun calculateRoundaboutBearing(
        maneuver: StepManeuverDomain?,
        legStep: LegStepDomain?,
        location: Location,
    ): Float? {
        val isRoundabout =
            maneuver?.type == StepManeuverTypeDomain.ROUNDABOUT ||
                maneuver?.type == StepManeuverTypeDomain.ROTARY
        // Other maneuvers keep the bearing reported by the location.
        if (!isRoundabout || legStep == null) return null

        val stepPoints = PolylineUtils.decode(legStep.geometry)
        // A bearing needs at least one segment, so this requires two points.
        if (stepPoints.size < 2) return null

        val userPoint = Point(location.longitude, location.latitude)
        // The user position is measured along the step polyline so the bearing follows the
        // roundabout's curve rather than the device heading.
        val stepDistance = DistanceUtils.distanceTraveled(stepPoints, userPoint)
        return DistanceUtils.bearingAtDistance(stepPoints, stepDistance).toFloat()
    }

    /**
     * Orchestrates the complete mapping from [NavigationState] to a [NavigationRoute].
     *
     * @param state The native MapLibre navigation payload containing current progress
     * and tracking information.
     * @param route The currently tracked [NavigationRoute] (optional). Its zones are kept
     * while they still lie ahead of the user.
     * @param isOffRoute Whether the user is currently identified as significantly away from the route.
     */
    fun map(
        state: NavigationState,
        route: NavigationRoute?,
        isOffRoute: Boolean,
    ): NavigationRoute {
        val currentLeg = state.route?.currentLeg(state.routeProgress)
        val nextLeg = state.route?.nextLeg(state.routeProgress)

        // 1. Extract Main Elements
        val currentStep = state.route?.currentStep(state.routeProgress)
        val currentLegProgress = state.routeProgress?.currentLegProgress
        val currentStepProgress = currentLegProgress?.currentStepProgress
        // The banner is selected once and shared by both zone resolvers, so they read the same
        // instruction.
        val currentBannerInstruction = currentBannerInstructionSelector.selectCurrentBannerInstruction(state)

        // 2. Extract Zones & Statuses
        val maneuver = currentStep?.maneuver
        // The roundabout bearing is derived from the current step's maneuver and geometry.
        val location = mapLocationWithBearing(state, maneuver, currentStep)
        // This is false when there is no route.
        val isInLowEmissionZone = state.route?.routeInLowEmissionZone ?: false
        val isApproachingDestination = isApproachingDestination(state.routeProgress)
        // The previous route's zones are passed in so that zones still ahead survive banner
        // changes.
        val controlZone = resolveControlZone(state, currentBannerInstruction, route)
        val carpoolZone = resolveCarpoolZone(state, currentBannerInstruction, route)
        val isAtTunnel = isAtTunnel(state)
        val isTunnelAhead = isTunnelAhead(state)
        val tripStatus = resolveTripStatus(state.routeProgress, state.isOffRoute)

        // 3. Assemble NavigationRoute
        return NavigationRoute(
            userLocation = location,
            controlZone = controlZone,
            carpoolZone = carpoolZone,
            isApproachingDestination = isApproachingDestination,
            isInZFEZone = isInLowEmissionZone,
            isInTunnel = isAtTunnel,
            isTunnelAhead = isTunnelAhead,
            isOffRoute = isOffRoute,
            tripStatus = tripStatus,
            legIndex = state.routeProgress?.legIndex,
            legTransportMode = currentLeg?.transportMode,
            nextLegTransportMode = nextLeg?.transportMode,
            legDistanceRemaining = state.routeProgress?.legDistanceRemaining,
            stepIndex = state.routeProgress?.stepIndex,
            isLastStep = isOnLastStep(state.routeProgress),
            currentManeuver = maneuver,
            currentStepPoints = state.routeProgress?.currentStepPoints?.map(mapLibrePointMapper::map),
            upcomingStepPoints = mapUpcomingStepPoints(state.routeProgress)?.map(mapLibrePointMapper::map),
            stepDistanceRemaining = currentStepProgress?.distanceRemaining,
            stepDistanceTraveled = currentStepProgress?.distanceTraveled,
            remainingVoiceInstructions = currentStepProgress?.remainingVoiceInstructions?.mapNotNull(mapLibreVoiceInstructionsMapper::map),
            signature = state.route?.signature,
        )
    }
}
