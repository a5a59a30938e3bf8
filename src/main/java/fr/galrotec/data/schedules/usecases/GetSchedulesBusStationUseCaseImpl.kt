/*
 * Loads the details of a bus station by id on the provider's io context and returns the
 * repository's Result unchanged.
 */
package fr.galrotec.data.schedules.usecases

import fr.galrotec.domain.geospatial.models.BusStationDetails
import fr.galrotec.domain.schedules.repositories.SchedulesStationDetailsRepository
import fr.galrotec.domain.schedules.usecases.GetSchedulesBusStationUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext

/**
 * Singleton scope means one instance is shared by every injection point, which works because the
 * class holds no state beyond its two injected dependencies.
 */
@Singleton
class GetSchedulesBusStationUseCaseImpl
    @Inject
    constructor(
        private val coroutineContextProvider: CoroutineContextProvider,
        private val schedulesStationDetailsRepository: SchedulesStationDetailsRepository,
    ) : GetSchedulesBusStationUseCase {
        // No check is made on stationId here. It is forwarded as given, and whatever Result the
        // repository returns is passed back to the caller.
        override suspend fun invoke(stationId: String): Result<BusStationDetails> =
            withContext(coroutineContextProvider.io) {
                schedulesStationDetailsRepository.loadBusStationDetails(stationId)
            }
    }
