/*
 * Loads the micromobility zone POIs for the visible map region on the IO context. It passes the
 * request parameters to the repository and wraps the outcome in a Result.
 */
package fr.galrotec.library.poi.data.usecase

import fr.galrotec.domain.poi.models.MapPoi
import fr.galrotec.domain.poi.repositories.MicromobilityZonesRepository
import fr.galrotec.domain.poi.usecases.GetFilteredMicromobilityZonePoisUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class GetFilteredMicromobilityZonePoisUseCaseImpl
    @Inject
    constructor(
        private val contextProvider: CoroutineContextProvider,
        private val micromobilityZonesRepository: MicromobilityZonesRepository,
    ) : GetFilteredMicromobilityZonePoisUseCase {

    override suspend fun invoke(
        params: GetFilteredMicromobilityZonePoisUseCase.Params
    ): Result<List<MapPoi.MicromobilityZone<*>>> = withContext(contextProvider.io) {

        // Any exception thrown by the repository is returned as Result.failure instead of reaching
        // the caller.
        runCatching {
            micromobilityZonesRepository.getMicromobilityZones(
                params.visibleRegionBounds.northWest.latitude,
                params.visibleRegionBounds.northWest.longitude,
                params.visibleRegionBounds.southEast.latitude,
                params.visibleRegionBounds.southEast.longitude,
                params.zoomLevelInGoogleScale.toDouble(),
                params.providerId,
                params.vehicleType,
                params.offerReference,
            )
        }
    }
}
