/*
 * Maps each navigation arrival estimate to an EstimatedArrival, whose arrival time is the current
 * time plus the remaining duration, and drops consecutive duplicates.
 */
package com.elrotor.domain.estimatedarrival

import com.elrotor.domain.estimatedarrival.model.EstimatedArrival
import com.elrotor.domain.navigation.NavigationRepository
import com.elrotor.domain.time.TimeRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal class ObserveEstimatedArrivalUseCase(
    private val navigationRepository: NavigationRepository,
    private val timeRepository: TimeRepository,
) {

    /**
     * now() is read on each emission, so equal estimates arriving later yield different arrival
     * times: 15 minutes at 10:00 gives 10:15, at 10:01 gives 10:16.
     */
    operator fun invoke(): Flow<EstimatedArrival> =
        navigationRepository.getEstimateArrival()
            .map { estimateArrivalInfos ->
                EstimatedArrival(
                    arrivalTime = timeRepository.now() + estimateArrivalInfos.duration,
                    duration = estimateArrivalInfos.duration,
                    distance = estimateArrivalInfos.distance,
                )
            }
            .distinctUntilChanged()
}
