/*
 * Loads the details of a rail station by id on the provider's io context and returns the
 * repository's Result unchanged, in the same way as the bus station use case.
 */
package fr.galrotec.data.schedules.usecases

import fr.galrotec.domain.geospatial.models.RailStationDetails
import fr.galrotec.domain.schedules.repositories.SchedulesStationDetailsRepository
import fr.galrotec.domain.schedules.usecases.GetSchedulesRailStationUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext

@Singleton
class GetSchedulesRailStationUseCaseImpl
    @Inject
    constructor(
        private val coroutineContextProvider: CoroutineContextProvider,
        private val schedulesStationDetailsRepository: SchedulesStationDetailsRepository,
    ) : GetSchedulesRailStationUseCase {
        // withContext suspends the caller until the repository call finishes on the io context,
        // then resumes it with the Result in the caller's own context. stationId is forwarded
        // without any check.
        override suspend fun invoke(stationId: String): Result<RailStationDetails> =
            withContext(coroutineContextProvider.io) {
                schedulesStationDetailsRepository.loadRailStationDetails(stationId)
            }
    }
