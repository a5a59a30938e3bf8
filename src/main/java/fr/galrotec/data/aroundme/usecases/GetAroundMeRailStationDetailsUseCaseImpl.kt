/*
 * Fetches rail station details for a station ID by delegating to the station repository inside the
 * provider's io coroutine context. The repository's Result is passed back unchanged, so failures
 * reach the caller without being caught, mapped or defaulted here.
 */
package fr.galrotec.data.aroundme.usecases

import fr.galrotec.domain.aroundme.repository.AroundMeStationRepository
import fr.galrotec.domain.aroundme.usecase.GetAroundMeRailStationDetailsUseCase
import fr.galrotec.domain.geospatial.models.RailStationDetails
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

class GetAroundMeRailStationDetailsUseCaseImpl @Inject constructor(
    private val contextProvider: CoroutineContextProvider,
    private val repository: AroundMeStationRepository
) : GetAroundMeRailStationDetailsUseCase {

    override suspend fun invoke(stationId: String): Result<RailStationDetails> {
        return withContext(contextProvider.io) {
            repository.loadRailStationDetails(stationId)
        }
    }
}
