/*
 * Loads around-me details for a rail station by passing the use case parameters to the station
 * repository on the IO coroutine context.
 */
package fr.galrotec.data.aroundme.usecase

import fr.galrotec.domain.aroundme.model.AroundMeRailStationDetails
import fr.galrotec.domain.aroundme.repository.AroundMeStationRepository
import fr.galrotec.domain.aroundme.usecase.GetAroundMeRailStationDetailsUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class GetAroundMeRailStationDetailsUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val aroundMeStationRepository: AroundMeStationRepository,
) : GetAroundMeRailStationDetailsUseCase {

    /**
     * withContext moves the repository call onto the injected IO context and returns the
     * repository's Result as it is.
     */
    override suspend fun invoke(
        params: GetAroundMeRailStationDetailsUseCase.Params,
    ): Result<AroundMeRailStationDetails> = withContext(coroutineContextProvider.io) {
        // A rail lookup needs no stop point; only the stop area, line ids and direction ids are
        // forwarded.
        aroundMeStationRepository.loadRailStationDetails(params.stopAreaId, params.lineIds, params.directionIds)
    }
}
