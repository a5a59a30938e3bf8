/*
 * Loads the details of one bus station by its id through the station repository, switching to the
 * IO context for the call.
 */
package fr.galrotec.data.aroundme.usecases

import fr.galrotec.domain.aroundme.repository.AroundMeStationRepository
import fr.galrotec.domain.aroundme.usecase.GetAroundMeBusStationDetailsUseCase
import fr.galrotec.domain.geospatial.models.BusStationDetails
import fr.galrotec.library.core.CoroutineContextProvider

import javax.inject.Inject

import kotlinx.coroutines.withContext

class GetAroundMeBusStationDetailsUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val aroundMeStationRepository: AroundMeStationRepository,
) : GetAroundMeBusStationDetailsUseCase {

    /**
     * The repository's Result, whether success or failure, is returned as is, and the id is passed
     * on without checks.
     */
    override suspend operator fun invoke(stationId: String): Result<BusStationDetails> =
        withContext(coroutineContextProvider.io) {
            aroundMeStationRepository.loadBusStationDetails(stationId)
        }

}
