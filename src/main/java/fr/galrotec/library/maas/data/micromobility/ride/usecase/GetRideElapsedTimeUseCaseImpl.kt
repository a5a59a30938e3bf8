/*
 * Reads the ride's elapsed time from RideElapsedTimeRepository on the io context and returns it as
 * a Result holding a pair of Long values.
 */
package fr.galrotec.library.maas.data.micromobility.ride.usecase

import fr.galrotec.domain.booking.micromobility.ride.repositories.RideElapsedTimeRepository
import fr.galrotec.domain.booking.micromobility.ride.usecases.GetRideElapsedTimeUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import kotlinx.coroutines.withContext
import javax.inject.Inject

class GetRideElapsedTimeUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val rideElapsedTimeRepository: RideElapsedTimeRepository
) : GetRideElapsedTimeUseCase {

    override suspend fun invoke(): Result<Pair<Long, Long>> {
        return withContext(coroutineContextProvider.io) {
            // An exception thrown while reading elapsedTime is returned as Result.failure instead
            // of reaching the caller.
            runCatching {
                rideElapsedTimeRepository.elapsedTime
            }
        }
    }
}
