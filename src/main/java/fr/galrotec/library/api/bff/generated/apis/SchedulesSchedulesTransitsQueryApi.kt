/*
 * Declares one Retrofit suspend POST that sends a transits query to /schedules/transits/query. It
 * decodes the answer into RemoteSchedulesTransitsQueryResponseV3 wrapped in an ApiResult.
 */
package fr.galrotec.library.api.bff.generated.apis

import fr.galrotec.library.api.bff.generated.models.RemoteSchedulesTransitsQueryRequestV2
import fr.galrotec.library.api.bff.generated.models.RemoteSchedulesTransitsQueryResponseV3
import fr.galrotec.library.core.api.call.ApiResult

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface SchedulesSchedulesTransitsQueryApi {

    /**
     * Both headers name v3 while the body class ends in V2, so the version sent is the one in the
     * Content-Type string.
     */
    @POST("/schedules/transits/query")
    @Headers("Accept: application/vnd.rss.bff.schedules-transits-query-response.v3+json", "Content-Type: application/vnd.rss.bff.schedules-transits-query-request.v3+json")
    suspend fun schedulesTransitsQueryV3(@Body remoteSchedulesTransitsQueryRequestV2: RemoteSchedulesTransitsQueryRequestV2): ApiResult<RemoteSchedulesTransitsQueryResponseV3>

}
