/*
 * Fetches the schedules zone for a schedules group and position by passing both parameters to the
 * repository on the provider's I/O context and returning its Result unchanged.
 */
package fr.galrotec.data.schedules.usecases

import fr.galrotec.domain.schedules.models.SchedulesZone
import fr.galrotec.domain.schedules.repositories.SchedulesZoneRepository
import fr.galrotec.domain.schedules.usecases.GetSchedulesZoneUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

class GetSchedulesZoneUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val schedulesZoneRepository: SchedulesZoneRepository,
) : GetSchedulesZoneUseCase {

    override suspend fun invoke(params: GetSchedulesZoneUseCase.Params): Result<SchedulesZone> {
        // The repository call runs on the provider's io context rather than the caller's, and
        // withContext suspends until it returns.
        return withContext(coroutineContextProvider.io) {
            schedulesZoneRepository.getSchedulesZone(
                schedulesGroup = params.schedulesGroup,
                position = params.position,
            )
        }
    }
}
