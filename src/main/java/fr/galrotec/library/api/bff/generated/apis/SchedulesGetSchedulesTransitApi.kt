/*
 * Fetches transit schedules for one id; with withUntrustedProviders left null, the request is
 * simply /schedules/transits/{id}.
 */
package fr.galrotec.library.api.bff.generated.apis

import fr.galrotec.library.api.bff.generated.models.RemoteSchedulesTransitsResponseV1
import fr.galrotec.library.core.api.call.ApiResult
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface SchedulesGetSchedulesTransitApi {
  @Headers("Accept: application/vnd.rss.bff.schedules-transits-response.v1+json")
  @GET("/schedules/transits/{id}")
  suspend fun getSchedulesTransitV1(@Path("id") id: String, @Query("withUntrustedProviders") withUntrustedProviders: Boolean? = null): ApiResult<RemoteSchedulesTransitsResponseV1>
}
