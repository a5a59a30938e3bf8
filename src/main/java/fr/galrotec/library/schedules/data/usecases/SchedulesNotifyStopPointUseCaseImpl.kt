/*
 * Asks the zone repository to fetch the next stop for a list of stop point parameters. The call
 * runs on the provider's io context, and its outcome is wrapped in a Result.
 */
package fr.galrotec.library.schedules.data.usecases

import fr.galrotec.domain.schedules.models.StopPointParameters
import fr.galrotec.domain.schedules.repositories.SchedulesZoneRepository
import fr.galrotec.domain.schedules.usecases.SchedulesNotifyStopPointUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class SchedulesNotifyStopPointUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val schedulesZoneRepository: SchedulesZoneRepository,
) : SchedulesNotifyStopPointUseCase {

    override suspend fun invoke(stopPoints: List<StopPointParameters>): Result<Unit> = withContext(coroutineContextProvider.io) {
        try {
            schedulesZoneRepository.notifyStopPointToFetchNextStop(stopPoints)
            Result.success(Unit)
        } catch (throwable: Throwable) {
            Result.failure(throwable)
        }
    }

}
