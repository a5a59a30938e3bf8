/*
 * Looks up transit lines near a point. On the IO context it checks that both coordinates are
 * present, derives a search radius from the remote-configured square side, and passes both to the
 * nearby-lines repository, whose Result it returns unchanged.
 */
package fr.galrotec.data.aroundme.usecase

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
    private val aroundMeNearbyLinesRepository: NearbyLinesRepository,
) : GetNearbyLinesUseCase {
    override suspend fun invoke(param: GetNearbyLinesUseCase.Params): Result<List<Line>> {
        return withContext(coroutineContextProvider.io) {
            val latitude = param.latitude
            val longitude = param.longitude
            if (latitude != null && longitude != null) {
                // The radius is half the configured square side, so the circle is inscribed in
                // that square; for example, a side of 500 gives a radius of 250.0.
                val circleRadius = aroundMeRemoteConfigRepository.addressSquareSearchSide / 2.0
                aroundMeNearbyLinesRepository.loadNearbyLines(
                    LatLng(latitude, longitude),
                    circleRadius,
                )
            } else {
                // Missing coordinates become a failed Result rather than a thrown exception.
                Result.failure(IllegalArgumentException("Latitude and longitude must not be null"))
            }
        }
    }
}
