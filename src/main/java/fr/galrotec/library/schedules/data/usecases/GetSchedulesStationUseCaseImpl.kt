/*
 * Loads the details of one schedules station, choosing a stop-area lookup or a stop-point lookup
 * from the kind of parameters given. The repository call runs on the IO context from the injected
 * provider. The repository's Result is handed back as is, so a failure reaches the caller as a
 * failed Result and is not rewrapped here.
 */
package fr.galrotec.library.schedules.data.usecases

import fr.galrotec.domain.schedules.models.SchedulesStationDetails
import fr.galrotec.domain.schedules.repositories.SchedulesStationDetailsRepository
import fr.galrotec.domain.schedules.usecases.GetSchedulesStationUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext

/**
 * Implementation of [GetSchedulesStationUseCase]
 */
@Singleton
class GetSchedulesStationUseCaseImpl @Inject constructor(
    private val contextProvider: CoroutineContextProvider,
    private val stationDetailsRepository: SchedulesStationDetailsRepository
) : GetSchedulesStationUseCase {

    override suspend fun invoke(param: GetSchedulesStationUseCase.Params): Result<SchedulesStationDetails> {
        return withContext(contextProvider.io) {
            // The when is the value of the withContext block, so it must cover every Params case.
            // The two branches differ only in whether a stop point id is passed to the repository.
            when (param) {
                is GetSchedulesStationUseCase.Params.StopAreaStation -> {
                    stationDetailsRepository.loadStopAreaStationDetails(
                        stopAreaId = param.stopAreaId,
                        lineIds = param.lineIds,
                        directionIds = param.directionIds
                    )
                }

                is GetSchedulesStationUseCase.Params.StopPointStation -> {
                    stationDetailsRepository.loadStopPointStationDetails(
                        stopAreaId = param.stopAreaId,
                        stopPointId = param.stopPointId,
                        lineIds = param.lineIds,
                        directionIds = param.directionIds
                    )
                }
            }
        }
    }
}
