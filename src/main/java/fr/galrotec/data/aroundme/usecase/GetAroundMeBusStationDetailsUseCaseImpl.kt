/*
 * Loads around-me details for a bus stop by passing the use case parameters to the station
 * repository on the IO coroutine context.
 */
package fr.galrotec.data.aroundme.usecase

import fr.galrotec.domain.aroundme.model.AroundMeBusStationDetails
import fr.galrotec.domain.aroundme.repository.AroundMeStationRepository
import fr.galrotec.domain.aroundme.usecase.GetAroundMeBusStationDetailsUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class GetAroundMeBusStationDetailsUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val aroundMeStationRepository: AroundMeStationRepository,
) : GetAroundMeBusStationDetailsUseCase {

    /**
     * withContext moves the repository call onto the injected IO context and returns the
     * repository's Result as it is.
     */
    override suspend fun invoke(
        params: GetAroundMeBusStationDetailsUseCase.Params,
    ): Result<AroundMeBusStationDetails> = withContext(coroutineContextProvider.io) {
        // Unlike the rail variant, a bus lookup also passes the stop point id alongside the stop
        // area, lines and directions.
        aroundMeStationRepository.loadBusStationDetails(params.stopAreaId, params.stopPointId, params.lineIds, params.directionIds)
    }
}
