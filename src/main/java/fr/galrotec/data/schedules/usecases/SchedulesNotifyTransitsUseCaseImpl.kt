/*
 * Passes a list of transits to the zone repository so it fetches their next stop, running on the
 * IO context and turning the outcome into a Result.
 */
package fr.galrotec.data.schedules.usecases

import fr.galrotec.domain.schedules.repositories.SchedulesZoneRepository
import fr.galrotec.domain.schedules.usecases.SchedulesNotifyTransitsUseCase
import fr.galrotec.library.core.CoroutineContextProvider

import javax.inject.Inject

import kotlinx.coroutines.withContext

class SchedulesNotifyTransitsUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val schedulesZoneRepository: SchedulesZoneRepository,
) : SchedulesNotifyTransitsUseCase {

    override suspend fun invoke(transits: List<String>): Result<Unit> = withContext(coroutineContextProvider.io) {
        try {
            // The list goes through unchecked, so an empty list reaches the repository as is.
            schedulesZoneRepository.notifyTransitsToFetchNextStop(transits)
            Result.success(Unit)
        } catch (e: Throwable) {
            // Any Throwable from the repository is returned as a failure Result rather than
            // thrown.
            Result.failure(e)
        }
    }
}
