/*
 * Looks up route legs and steps from the navigator's RouteProgress. A null progress counts as leg
 * 0, step 0, and any out-of-range index returns null instead of throwing.
 */
package com.elrotor.data.maplibre.extension

import com.elrotor.domain.route.model.LegStepDomain
import com.elrotor.domain.route.model.RouteDomain
import com.elrotor.domain.route.model.RouteLegDomain
import org.maplibre.navigation.core.routeprogress.RouteProgress

fun RouteDomain.currentLeg(progress: RouteProgress?): RouteLegDomain? = getLeg(
    index = progress?.legIndex ?: 0
)

fun RouteDomain.currentStep(progress: RouteProgress?): LegStepDomain? = getStep(
    index1 = progress?.legIndex ?: 0,
    index2 = progress?.stepIndex ?: 0
)

fun RouteDomain.getLeg(index: Int): RouteLegDomain? {
    return try {
        legs.getOrNull(index)
    } catch (_: Exception) {
        null
    }
}

/**
 * getOrNull handles a bad leg index, but steps.get throws on a bad step index, so the catch turns
 * that into null.
 */
fun RouteDomain.getStep(index1: Int, index2: Int): LegStepDomain? {
    return try {
        legs.getOrNull(index1)?.steps?.get(index2)
    } catch (_: Exception) {
        null
    }
}

fun RouteDomain.nextLeg(progress: RouteProgress?): RouteLegDomain? = getLeg(
    index = (progress?.legIndex ?: 0) + 1
)

/**
 * Stays within the current leg: on the leg's last step this returns null rather than the first
 * step of the next leg.
 */
fun RouteDomain.nextStep(progress: RouteProgress?): LegStepDomain? = getStep(
    index1 = progress?.legIndex ?: 0,
    index2 = (progress?.stepIndex ?: 0) + 1
)
