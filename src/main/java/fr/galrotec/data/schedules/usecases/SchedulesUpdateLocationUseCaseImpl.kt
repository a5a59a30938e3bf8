/*
 * Sends a new position to the zone repository on the IO context and reports the outcome as a
 * Result with no value.
 */
package fr.galrotec.data.schedules.usecases

import fr.galrotec.domain.schedules.repositories.SchedulesZoneRepository
import fr.galrotec.domain.schedules.usecases.SchedulesUpdateLocationUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.geo.Position

import javax.inject.Inject

import kotlinx.coroutines.withContext

class SchedulesUpdateLocationUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val schedulesZoneRepository: SchedulesZoneRepository,
) : SchedulesUpdateLocationUseCase {

    override suspend fun invoke(position: Position): Result<Unit> = withContext(coroutineContextProvider.io) {
        try {
            // The position reaches the repository as given; no range or null check is made here.
            schedulesZoneRepository.updateLocation(position)
            Result.success(Unit)
        } catch (e: Throwable) {
            // A Throwable thrown by updateLocation comes back to the caller as a failure Result,
            // not as an exception.
            Result.failure(e)
        }
    }
}
