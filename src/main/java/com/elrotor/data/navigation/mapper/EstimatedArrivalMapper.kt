/*
 * Turns the navigation state's route progress into remaining time and distance, returning null
 * while there is no progress yet.
 */
package com.elrotor.data.navigation.mapper

import com.elrotor.data.navigation.model.NavigationState
import com.elrotor.domain.estimatedarrival.model.EstimatedArrivalInfos
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class EstimatedArrivalMapper {

    fun map(
        navigationState: NavigationState,
    ): EstimatedArrivalInfos? {

        val routeProgress = navigationState.routeProgress ?: return null

        // durationRemaining is read as seconds, so 90.0 becomes 1m 30s; distance passes through
        // unchanged.
        return EstimatedArrivalInfos(
            duration = routeProgress.durationRemaining.toDuration(DurationUnit.SECONDS),
            distance = routeProgress.distanceRemaining,
        )
    }
}
