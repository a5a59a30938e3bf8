/*
 * Posts a first/last-stops query and returns the decoded result in ApiResult; the call is marked
 * with the library's BetaApi annotation.
 */
package fr.galrotec.library.api.bff.generated.apis

import fr.galrotec.library.api.bff.generated.models.RemoteFirstLastStopsRequestV2
import fr.galrotec.library.api.bff.generated.models.RemoteFirstLastStopsV2
import fr.galrotec.library.core.api.call.ApiResult
import fr.galrotec.library.core.api.call.BetaApi
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface NextStopsQueryFirstLastStopsApi {
  /**
   * Content-Type names the query media type and Accept names the response type, both at v3, while
   * the Kotlin models carry V2.
   */
  @Headers(value = ["Accept: application/vnd.rss.bff.first-last-stops.v3+json", "Content-Type: application/vnd.rss.bff.first-last-stops-query.v3+json"])
  @BetaApi
  @POST("/first-last-stops/query")
  suspend fun queryFirstLastStopsV3(@Body body: RemoteFirstLastStopsRequestV2): ApiResult<RemoteFirstLastStopsV2>
}
