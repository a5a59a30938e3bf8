/*
 * Pushes a new position to the zone repository on the provider's io context, and reports success
 * or the thrown error as a Result.
 */
package fr.galrotec.library.schedules.data.usecases

import fr.galrotec.domain.schedules.repositories.SchedulesZoneRepository
import fr.galrotec.domain.schedules.usecases.SchedulesUpdateLocationUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.geo.Position
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class SchedulesUpdateLocationUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val schedulesZoneRepository: SchedulesZoneRepository,
) : SchedulesUpdateLocationUseCase {

    override suspend fun invoke(position: Position): Result<Unit> = withContext(coroutineContextProvider.io) {
        try {
            schedulesZoneRepository.updateLocation(position)
            // Success is reported only once updateLocation returns without throwing; anything it
            // returns is discarded.
            Result.success(Unit)
        } catch (throwable: Throwable) {
            Result.failure(throwable)
        }
    }

}
