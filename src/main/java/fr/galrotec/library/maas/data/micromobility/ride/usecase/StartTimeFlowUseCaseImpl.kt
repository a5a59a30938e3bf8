/*
 * Exposes the repository's timer as a Flow of Unit ticks, so collectors can react each time the
 * repository emits.
 */
package fr.galrotec.library.maas.data.micromobility.ride.usecase

import fr.galrotec.domain.booking.micromobility.ride.repositories.RideElapsedTimeRepository
import fr.galrotec.domain.booking.micromobility.ride.usecases.StartTimeFlowUseCase
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class StartTimeFlowUseCaseImpl @Inject constructor(
    private val rideElapsedTimeRepository: RideElapsedTimeRepository
) : StartTimeFlowUseCase {

    override operator fun invoke(): Flow<Unit> {
        // No coroutine context is applied here, so any dispatcher choice is left to the repository
        // or the collector.
        return rideElapsedTimeRepository.startTimer()
    }
}
