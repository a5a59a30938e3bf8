/*
 * Sends the caller's position to the around-me data endpoint and reports only whether the call
 * succeeded. Any response body is discarded.
 */
package fr.galrotec.data.aroundme.repositories

import fr.galrotec.data.aroundme.mappers.toRemoteAroundMeRequestV1
import fr.galrotec.domain.aroundme.repository.AroundMeContentRepository
import fr.galrotec.library.api.bff.generated.apis.AroundMeAroundMeDataApi
import fr.galrotec.library.core.api.call.toEmptyResult
import fr.galrotec.library.core.geo.LatLng
import javax.inject.Inject
import timber.log.Timber

class AroundMeContentRepositoryImpl @Inject constructor(
    private val aroundMeApi: AroundMeAroundMeDataApi
) : AroundMeContentRepository {

    override suspend fun aroundMeContent(
        lng: LatLng
    ): Result<Unit> = aroundMeApi.aroundMeDataV1(
        lng.toRemoteAroundMeRequestV1()
    ).toEmptyResult().onFailure {
        // The failure is logged but still returned, so callers receive the same failed Result.
        Timber.e(it)
    }
}
