/*
 * Decides, on the IO context, whether the ride reminder popup should show, using the whole elapsed
 * minutes from the ride elapsed-time repository.
 */
package fr.galrotec.library.maas.data.micromobility.ride.usecase

import fr.galrotec.domain.booking.micromobility.ride.repositories.RideElapsedTimeRepository
import fr.galrotec.domain.booking.micromobility.ride.usecases.CheckPopupReminderUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

class CheckPopupReminderUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val rideElapsedTimeRepository: RideElapsedTimeRepository,
) : CheckPopupReminderUseCase {
    override suspend fun invoke(param: CheckPopupReminderUseCase.Param): Result<Boolean> =
        withContext(coroutineContextProvider.io) {
            try {
                // True once elapsed minutes come within 10 of the maximum, and leftover seconds
                // are ignored: with a 30-minute maximum, 20 minutes gives 30 >= 30.
                Result.success(
                    rideElapsedTimeRepository.getElapsedTime().first + 10 >= param.rideMaxDurationInMinute,
                )
            } catch (e: Throwable) {
                Result.failure(e)
            }
        }
}
