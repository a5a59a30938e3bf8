/*
 * Sends the lines-around-me query as a POST whose body is serialized from
 * RemoteQueryLinesAroundMeRequestV2 by the Retrofit converter. The Content-Type header labels that
 * body as v2, Accept asks for the matching v2 response, and the result comes back through the
 * suspend call wrapped in ApiResult.
 */
package fr.galrotec.library.api.bff.generated.apis

import fr.galrotec.library.api.bff.generated.models.RemoteQueryLinesAroundMeRequestV2
import fr.galrotec.library.api.bff.generated.models.RemoteQueryLinesAroundMeResponseV2
import fr.galrotec.library.core.api.call.ApiResult
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface AroundMeQueryLinesAroundMeApi {
    /**
    * Query around me lines
    * @param request
    * @return [RemoteQueryLinesAroundMeResponseV2]
    */
    @POST("/around-me/lines/query")
    @Headers("Accept: application/vnd.rss.bff.around-me-query-lines.v2+json", "Content-Type: application/vnd.rss.bff.around-me-query-lines.v2+json")
    public suspend fun queryLinesAroundMeV2(@Body request: RemoteQueryLinesAroundMeRequestV2): ApiResult<RemoteQueryLinesAroundMeResponseV2>
}
