// Stand-in for MapLibre Navigation core (not served by the registry): off-route callback.
package org.maplibre.navigation.core.navigation

import org.maplibre.navigation.core.location.Location

fun interface OffRouteListener {
    fun userOffRoute(location: Location)
}
