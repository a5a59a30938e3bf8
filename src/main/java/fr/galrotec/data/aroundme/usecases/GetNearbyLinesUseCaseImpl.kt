/*
 * Looks up transit lines near a coordinate on the provider's io context. Both coordinates must be
 * present, then a search radius is taken from a remote-config square side and passed with the
 * position to the nearby-lines repository.
 */
package fr.galrotec.data.aroundme.usecases

import fr.galrotec.domain.aroundme.repository.AroundMeRemoteConfigRepository
import fr.galrotec.domain.aroundme.repository.NearbyLinesRepository
import fr.galrotec.domain.aroundme.usecase.GetNearbyLinesUseCase
import fr.galrotec.domain.lines.models.Line
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.geo.LatLng
import javax.inject.Inject
import kotlinx.coroutines.withContext

class GetNearbyLinesUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val aroundMeRemoteConfigRepository: AroundMeRemoteConfigRepository,
    private val aroundMeNearbyLinesRepository: NearbyLinesRepository
) : GetNearbyLinesUseCase {
    
    override suspend fun invoke(params: GetNearbyLinesUseCase.Params): Result<List<Line>> = withContext(coroutineContextProvider.io) {
        val latitude = params.latitude
        val longitude = params.longitude
        // A missing latitude or longitude gives a failed Result instead of throwing, and the
        // repository is then never called.
        if (latitude == null || longitude == null) {
            Result.failure(IllegalArgumentException("Latitude and longitude must not be null"))
        } else {
            // The radius is half the square's side, for example a side of 1000 gives 500.0, and
            // converting before dividing keeps the half, so 501 gives 250.5.
            val searchRadius = aroundMeRemoteConfigRepository.addressSquareSearchSide.toDouble() / 2
            aroundMeNearbyLinesRepository.loadNearbyLines(LatLng(latitude, longitude), searchRadius)
        }
    }
}
