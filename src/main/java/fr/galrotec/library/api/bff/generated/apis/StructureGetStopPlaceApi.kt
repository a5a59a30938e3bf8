/*
 * Fetches one stop place by id through a single GET marked with the library's BetaApi annotation,
 * with the reply decoded into RemoteStopPlaceV1.
 */
package fr.galrotec.library.api.bff.generated.apis

import fr.galrotec.library.api.bff.generated.models.RemoteStopPlaceV1
import fr.galrotec.library.core.api.call.ApiResult
import fr.galrotec.library.core.api.call.BetaApi
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface StructureGetStopPlaceApi {
  @Headers("Accept: application/vnd.rss.bff.stop-place.v1+json")
  @BetaApi
  @GET("/stop-places/{id}")
  suspend fun getStopPlaceV1(@Path("id") id: String): ApiResult<RemoteStopPlaceV1>
}
