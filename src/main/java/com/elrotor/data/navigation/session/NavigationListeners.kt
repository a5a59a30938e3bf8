package com.elrotor.data.navigation.session

import org.maplibre.navigation.core.location.Location
import org.maplibre.navigation.core.milestone.Milestone
import org.maplibre.navigation.core.navigation.MilestoneEventListener
import org.maplibre.navigation.core.navigation.OffRouteListener
import org.maplibre.navigation.core.navigation.ProgressChangeListener
import org.maplibre.navigation.core.routeprogress.RouteProgress

/**
 * The navigator callbacks of one navigation, kept apart from any session so that a switch from a
 * real to a simulated session keeps the same receivers.
 */
class NavigationListeners(
    private val onOffRouteStateChanged: (Boolean) -> Unit,
    private val onLocationUpdated: (Location, RouteProgress) -> Unit,
    private val onMilestoneReached: (RouteProgress, String?, Milestone) -> Unit,
    private val onUserOffRoute: (Location) -> Unit,
) {
    val progressChangeListener = ProgressChangeListener { location, routeProgress ->
        onLocationUpdated(location, routeProgress)
    }

    val milestoneEventListener = MilestoneEventListener { routeProgress, instruction, milestone ->
        onMilestoneReached(routeProgress, instruction, milestone)
    }

    val offRouteListener = OffRouteListener { location ->
        onOffRouteStateChanged(true)
        onUserOffRoute(location)
    }
}
