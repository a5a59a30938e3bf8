/*
 * Checks how NavigationRouteMapper builds guidance snapshots. The domain route comes from
 * RouteResponseMapperTest.ROUTE_JSON, and a navigator DirectionsRoute with matching step lengths
 * stands beside it. state() builds a NavigationState for a given distance traveled, step and
 * distance left in the step. map receives the state, the previous snapshot or null, and false.
 * Passing the earlier snapshot is what lets a carpool zone's stored end carry over from one call
 * to the next.
 */
package com.elrotor.data.navigation

import com.elrotor.data.di.dataModule
import com.elrotor.data.navigation.mapper.NavigationRouteMapper
import com.elrotor.data.navigation.model.NavigationState
import com.elrotor.data.route.RouteResponseMapperTest
import com.elrotor.data.route.entity.RoutesEntity
import com.elrotor.data.route.mapper.RouteResponseMapper
import com.elrotor.domain.di.domainModule
import com.elrotor.domain.navigation.model.TripStatus
import com.elrotor.domain.route.model.RouteDomain
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.dsl.koinApplication
import org.maplibre.navigation.core.location.Location
import org.maplibre.navigation.core.models.DirectionsRoute
import org.maplibre.navigation.core.models.LegStep
import org.maplibre.navigation.core.models.RouteLeg
import org.maplibre.navigation.core.models.StepManeuver
import org.maplibre.geojson.model.Point
import org.maplibre.navigation.core.routeprogress.RouteLegProgress
import org.maplibre.navigation.core.routeprogress.RouteProgress
import org.maplibre.navigation.core.routeprogress.RouteStepProgress

/**
 * The guidance snapshot built from what the navigator reports: trip status, the carpool zone
 * announced by the current banner, and the approach of the destination.
 */
class NavigationRouteMapperTest {

    private val koin = koinApplication { modules(dataModule, domainModule) }.koin
    private val mapper: NavigationRouteMapper = koin.get()

    private val route: RouteDomain = koin.get<RouteResponseMapper>()
        .map(Json { ignoreUnknownKeys = true; explicitNulls = false }
            .decodeFromString<RoutesEntity>(RouteResponseMapperTest.ROUTE_JSON))
        .routes.single()

    /**
     * Step lengths of 1900 m and 100 m match the two steps of ROUTE_JSON, so a stepIndex means the
     * same step in both routes.
     */
    private val steps = listOf(
        LegStep("", 1900.0, 280.0, "driving", StepManeuver(Point(2.35, 48.85), 0.0, 90.0)),
        LegStep("", 100.0, 20.0, "driving", StepManeuver(Point(2.36, 48.86), 90.0, 0.0)),
    )
    /**
     * The single leg is 2000 m and 300 s, the same 2000 m as the JSON route.
     */
    private val directionsRoute = DirectionsRoute("", listOf(RouteLeg(2000.0, 300.0, steps)), 2000.0, 300.0)

    /**
     * Remaining distances are derived from the 2000 m total: traveled = 1200 gives 800 m left on
     * both the route and the leg. The step progress uses steps[stepIndex], so only 0 and 1 are
     * valid indexes.
     */
    private fun state(traveled: Double, stepIndex: Int = 0, stepRemaining: Double = 150.0) = NavigationState(
        route = route,
        userLocation = Location(latitude = 48.85, longitude = 2.35),
        routeProgress = RouteProgress(
            directionsRoute = directionsRoute,
            legIndex = 0,
            stepIndex = stepIndex,
            distanceTraveled = traveled,
            distanceRemaining = 2000.0 - traveled,
            durationRemaining = 60.0,
            legDistanceRemaining = 2000.0 - traveled,
            stepDistanceRemaining = stepRemaining,
            currentLegProgress = RouteLegProgress(RouteStepProgress(steps[stepIndex], stepRemaining, 0.0)),
        ),
    )

    @Test
    fun `trip status follows distance traveled and remaining`() {
        // A state with a route but no progress maps to DEPARTURE and is not approaching the
        // destination.
        val start = mapper.map(NavigationState(route = route), null, false)
        assertEquals(TripStatus.DEPARTURE, start.tripStatus)
        assertFalse(start.isApproachingDestination)

        // With the same helper, 40 m traveled is still DEPARTURE, 1200 m is RUNNING, and 1996 m on
        // the last step, with 4 m left on the route, is ARRIVAL.
        assertEquals(TripStatus.DEPARTURE, mapper.map(state(traveled = 40.0), null, false).tripStatus)
        assertEquals(TripStatus.RUNNING, mapper.map(state(traveled = 1200.0), null, false).tripStatus)
        assertEquals(TripStatus.ARRIVAL, mapper.map(state(traveled = 1996.0, stepIndex = 1), null, false).tripStatus)
    }

    @Test
    fun `carpool zone ends where the banner says and is kept while ahead`() {
        // At 1200 m traveled, the zone's end of 1500 equals 1200 plus the banner's
        // distanceUntilEndOfCarpoolZone of 300. The text and short text come from the banner's
        // carpoolZone and its single component.
        val first = mapper.map(state(traveled = 1200.0), null, false)
        val zone = first.carpoolZone!!
        assertEquals(1500.0, zone.distance, 0.0)
        assertEquals("Voie de covoiturage", zone.text)
        assertEquals("VR2+", zone.shortText)
        assertFalse(first.isLastStep)

        // Still ahead: the stored end is kept rather than pushed further by the banner.
        val later = mapper.map(state(traveled = 1400.0), first, false)
        assertEquals(1500.0, later.carpoolZone!!.distance, 0.0)

        // The last step has no banner, so once the zone is behind nothing replaces it.
        val past = mapper.map(state(traveled = 1950.0, stepIndex = 1, stepRemaining = 50.0), later, false)
        assertNull(past.carpoolZone)
        assertTrue(past.isLastStep)
        assertTrue(past.isApproachingDestination)
    }
}
