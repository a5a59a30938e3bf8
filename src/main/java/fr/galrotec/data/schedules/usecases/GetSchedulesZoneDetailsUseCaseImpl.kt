/*
 * Loads the zone details for a stop area or a stop place by handing the matching identifier to the
 * details repository, on the IO coroutine context given by the injected provider.
 */
package fr.galrotec.data.schedules.usecases

import fr.galrotec.domain.schedules.models.SchedulesZoneDetails
import fr.galrotec.domain.schedules.repositories.SchedulesZoneDetailsRepository
import fr.galrotec.domain.schedules.usecases.GetSchedulesZoneDetailsUseCase
import fr.galrotec.library.core.CoroutineContextProvider

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.withContext

@Singleton
class GetSchedulesZoneDetailsUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val schedulesZoneDetailsRepository: SchedulesZoneDetailsRepository,
) : GetSchedulesZoneDetailsUseCase {

    override suspend fun invoke(params: GetSchedulesZoneDetailsUseCase.Params): Result<SchedulesZoneDetails> = withContext(coroutineContextProvider.io) {
        // The when picks the repository call from the Params subtype; the repository's Result is
        // returned unchanged, and nothing thrown inside it is caught here.
        when (params) {
            is GetSchedulesZoneDetailsUseCase.Params.StopAreaZone -> schedulesZoneDetailsRepository.loadStopAreaZoneDetails(params.stopAreaId)
            is GetSchedulesZoneDetailsUseCase.Params.StopPlaceZone -> schedulesZoneDetailsRepository.loadStopPlaceZoneDetails(params.stopPlaceId)
        }
    }
}
