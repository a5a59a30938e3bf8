// Stand-in for MapLibre Navigation core (not served by the registry): the navigator. It keeps the route and the listeners; the route following itself is native
// and does not run here, so no progress is reported.
package org.maplibre.navigation.core.navigation

import android.content.Context
import org.maplibre.navigation.core.location.engine.LocationEngine
import org.maplibre.navigation.core.models.DirectionsRoute

class AndroidMapLibreNavigation(
    private val context: Context,
    val options: MapLibreNavigationOptions = MapLibreNavigationOptions(),
    val locationEngine: LocationEngine,
) {
    var route: DirectionsRoute? = null
        private set

    private val progressChangeListeners = mutableListOf<ProgressChangeListener>()
    private val milestoneEventListeners = mutableListOf<MilestoneEventListener>()
    private val offRouteListeners = mutableListOf<OffRouteListener>()

    fun addProgressChangeListener(listener: ProgressChangeListener) { progressChangeListeners += listener }
    fun addMilestoneEventListener(listener: MilestoneEventListener) { milestoneEventListeners += listener }
    fun addOffRouteListener(listener: OffRouteListener) { offRouteListeners += listener }

    fun startNavigation(directionsRoute: DirectionsRoute) {
        route = directionsRoute
    }

    fun onDestroy() {
        route = null
        progressChangeListeners.clear()
        milestoneEventListeners.clear()
        offRouteListeners.clear()
    }
}
