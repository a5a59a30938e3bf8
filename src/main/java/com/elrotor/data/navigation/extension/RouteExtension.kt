package com.elrotor.data.navigation.extension

import com.elrotor.domain.route.model.LegStepDomain
import com.elrotor.domain.route.model.RouteDomain
import org.maplibre.navigation.core.routeprogress.RouteProgress

/**
 * Returns the next step from the current [RouteProgress].
 */
fun RouteDomain.getNextStep(progress: RouteProgress?): LegStepDomain? {
    // A null progress counts as the first step of the first leg.
    val currentLegIndex = progress?.legIndex ?: 0
    val currentSectionIndex = progress?.stepIndex ?: 0
    // Stays within the current leg: after its last step this returns null and does not move on to
    // the next leg.
    return getStep(currentLegIndex, currentSectionIndex + 1)
}

/**
 * Returns the current step from the current [RouteProgress].
 */
fun RouteDomain.getStep(progress: RouteProgress?): LegStepDomain? {
    return getStep(progress?.legIndex ?: 0, progress?.stepIndex ?: 0)
}

/**
 * Returns the step at the given indexes, or null if it does not exist.
 */
fun RouteDomain.getStep(
    legIndex: Int,
    sectionIndex: Int
): LegStepDomain? {
    // get throws on an out-of-range index; the catch turns that into null.
    return try {
        legs.getOrNull(legIndex)?.steps?.get(sectionIndex)
    } catch (_: Exception) {
        null
    }
}
