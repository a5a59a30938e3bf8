/*
 * Fetches zone details for either a stop area or a stop place, running the repository call on the
 * provider's IO context and returning its Result unchanged. The Params subtype picks the branch,
 * and each branch passes on only its single identifier.
 */
package fr.galrotec.library.schedules.data.usecases

import fr.galrotec.domain.schedules.models.SchedulesZoneDetails
import fr.galrotec.domain.schedules.repositories.SchedulesZoneDetailsRepository
import fr.galrotec.domain.schedules.usecases.GetSchedulesZoneDetailsUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext

/**
 * Implementation of [GetSchedulesZoneDetailsUseCase]
 */
@Singleton
class GetSchedulesZoneDetailsUseCaseImpl @Inject constructor(
    private val contextProvider: CoroutineContextProvider,
    private val zoneDetailsRepository: SchedulesZoneDetailsRepository
) : GetSchedulesZoneDetailsUseCase {

    override suspend fun invoke(param: GetSchedulesZoneDetailsUseCase.Params): Result<SchedulesZoneDetails> {
        return withContext(contextProvider.io) {
            // Whichever branch runs, its Result becomes the value of withContext and so the return
            // value of the function.
            when (param) {
                is GetSchedulesZoneDetailsUseCase.Params.StopAreaZone -> {
                    zoneDetailsRepository.loadStopAreaZoneDetails(param.stopAreaId)
                }

                is GetSchedulesZoneDetailsUseCase.Params.StopPlaceZone -> {
                    zoneDetailsRepository.loadStopPlaceZoneDetails(param.stopPlaceId)
                }
            }
        }
    }
}
