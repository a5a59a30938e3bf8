package com.elrotor.data.navigation.session

import org.maplibre.navigation.core.location.engine.LocationEngine
import org.maplibre.navigation.core.models.DirectionsRoute
import org.maplibre.navigation.core.navigation.AndroidMapLibreNavigation
import org.maplibre.navigation.core.navigation.MapLibreNavigationOptions

/**
 * One navigator with its location engine: real GPS or a replay. Subclasses build the engine and
 * the navigator, then call [applyListeners].
 */
abstract class NavigationSession {
    abstract val listeners: NavigationListeners
    abstract val locationEngine: LocationEngine
    abstract val navigation: AndroidMapLibreNavigation

    protected open val options: MapLibreNavigationOptions = MapLibreNavigationOptions()

    protected fun applyListeners(navigation: AndroidMapLibreNavigation) {
        navigation.addProgressChangeListener(listeners.progressChangeListener)
        navigation.addMilestoneEventListener(listeners.milestoneEventListener)
        navigation.addOffRouteListener(listeners.offRouteListener)
    }

    open fun startNavigation(directionsRoute: DirectionsRoute) {
        navigation.startNavigation(directionsRoute)
    }

    /**
     * Follows the new route without restarting the session.
     */
    fun updateRoute(directionsRoute: DirectionsRoute) {
        navigation.startNavigation(directionsRoute)
    }

    abstract fun dispose()
}
