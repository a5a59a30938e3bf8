// Stand-in for MapLibre Navigation core (not served by the registry): milestone callback.
package org.maplibre.navigation.core.navigation

import org.maplibre.navigation.core.milestone.Milestone
import org.maplibre.navigation.core.routeprogress.RouteProgress

fun interface MilestoneEventListener {
    fun onMilestoneEvent(routeProgress: RouteProgress, instruction: String?, milestone: Milestone)
}
