// Stand-in for MapLibre Navigation core (not served by the registry): progress callback.
package org.maplibre.navigation.core.navigation

import org.maplibre.navigation.core.location.Location
import org.maplibre.navigation.core.routeprogress.RouteProgress

fun interface ProgressChangeListener {
    fun onProgressChange(location: Location, routeProgress: RouteProgress)
}
