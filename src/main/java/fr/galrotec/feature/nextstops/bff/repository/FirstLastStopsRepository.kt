/*
 * Fetches the first and last stop times for one stop area and direction from the BFF API, and
 * folds every outcome into a nullable result.
 */
package fr.galrotec.feature.nextstops.bff.repository

import fr.galrotec.library.api.bff.generated.apis.NextStopsGetFirstLastStopsApi
import fr.galrotec.library.api.bff.generated.models.RemoteFirstLastStopsRequestV1
import fr.galrotec.library.api.bff.generated.models.RemoteFirstLastStopsV1
import fr.galrotec.library.core.api.call.ApiResult
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Singleton via [@Singleton][javax.inject.Singleton]
 */
@Singleton
class FirstLastStopsRepository @Inject constructor(
    private val firstLastStopsApi: NextStopsGetFirstLastStopsApi,
) {
    /**
     * Wraps both ids in a request body and calls the V2 endpoint. A non-successful HTTP response
     * and a Failure result both yield null, so callers cannot tell an error from an empty answer.
     */
    suspend fun getFirstLastStops(
        stopAreaId: String,
        directionId: String,
    ): RemoteFirstLastStopsV1? =
        when (val result: ApiResult<RemoteFirstLastStopsV1> = firstLastStopsApi.getFirstLastStopsV2(
            body = RemoteFirstLastStopsRequestV1(
                stopAreaId = stopAreaId,
                directionId = directionId
            )
        )) {
            is ApiResult.Response ->
                if (result.response.isSuccessful) {
                    // A successful response can still give null here when it carries no body.
                    result.response.body()
                } else null

            is ApiResult.Failure -> null
        }
}
