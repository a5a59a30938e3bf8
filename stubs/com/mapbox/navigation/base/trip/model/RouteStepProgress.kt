// Stand-in for Mapbox Navigation SDK v1 (not served by the registry): the progress along one step of a leg, and its maneuver instructions still ahead.
package com.mapbox.navigation.base.trip.model

import com.mapbox.api.directions.v5.models.BannerInstructions
import com.mapbox.api.directions.v5.models.LegStep

class RouteStepProgress(
    val stepIndex: Int,
    val step: LegStep?,
    val distanceRemaining: Float
) {
    /** Metres already covered on this step: its length less what remains. */
    val distanceTraveled: Float
        get() = ((step?.distance() ?: 0.0) - distanceRemaining).toFloat().coerceAtLeast(0f)
}

/**
 * The step's banner instructions not yet reached: those announced at a distance before the end of
 * the step no greater than what remains of it.
 */
fun RouteStepProgress.getRemainingManeuverInstructions(): List<BannerInstructions> =
    step?.bannerInstructions()?.filter { it.distanceAlongGeometry() <= distanceRemaining } ?: emptyList()

