package fr.galrotec.data.transit.usecases

import fr.galrotec.domain.geospatial.models.TransitZoneDetails
import fr.galrotec.domain.transit.repositories.TransitZoneRepository
import fr.galrotec.domain.transit.usecases.GetTransitZoneDetailsUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext

/**
 * Implementation of [GetTransitZoneDetailsUseCase].
 *
 * Thin orchestration layer over [TransitZoneRepository].
 *
 * @property contextProvider Provides the coroutine dispatcher used for I/O work.
 * @property repository Data source for transit zone details.
 */
@Singleton
class GetTransitZoneDetailsUseCaseImpl @Inject constructor(
    private val contextProvider: CoroutineContextProvider,
    private val repository: TransitZoneRepository
) : GetTransitZoneDetailsUseCase {

    /**
     * Executes transit zone details retrieval on IO dispatcher.
     */
    override suspend fun invoke(params: GetTransitZoneDetailsUseCase.Params): Result<TransitZoneDetails> =
        withContext(contextProvider.io) {
            // This when is an expression with no else branch, so the compiler requires it to cover
            // every Params subtype. Adding a new subtype fails to compile until it is routed here.
            // Each id goes to its matching repository loader unchanged.
            when (params) {
                is GetTransitZoneDetailsUseCase.Params.StopPlaceZone ->
                    repository.loadStopPlaceZoneDetails(params.stopPlaceId)

                is GetTransitZoneDetailsUseCase.Params.StopAreaZone ->
                    repository.loadStopAreaZoneDetails(params.stopAreaId)
            }
        }
}
