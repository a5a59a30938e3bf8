/*
 * Requests home data from the backend for a location and reduces the response to a payload-free
 * success or failure Result.
 */
package fr.galrotec.data.home.repository

import fr.galrotec.data.home.mappers.toRemoteHomeRequestV1
import fr.galrotec.domain.home.repository.HomeContentRepository
import fr.galrotec.library.api.bff.generated.apis.HomeHomeDataApi
import fr.galrotec.library.core.api.call.toEmptyResult
import fr.galrotec.library.core.geo.LatLng
import javax.inject.Inject
import timber.log.Timber

class HomeContentRepositoryImpl @Inject constructor(
    private val homeApi: HomeHomeDataApi
) : HomeContentRepository {

    override suspend fun homeContent(lng: LatLng): Result<Unit> =
        homeApi
            .homeDataV1(lng.toRemoteHomeRequestV1())
            .toEmptyResult()
            .also {
                // A failure is logged here but still returned to the caller.
                it.exceptionOrNull()?.run { Timber.e(this) }
            }
}
