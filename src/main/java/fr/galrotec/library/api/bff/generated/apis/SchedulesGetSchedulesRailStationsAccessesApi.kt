/*
 * Retrieves the accesses of one rail station by id, with an optional query flag about untrusted
 * providers.
 */
package fr.galrotec.library.api.bff.generated.apis

import fr.galrotec.library.api.bff.generated.models.RemoteRailStationAccessesV1
import fr.galrotec.library.core.api.call.ApiResult
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface SchedulesGetSchedulesRailStationsAccessesApi {
  /**
   * Only true or false ever reach the query string; the null default drops the parameter entirely.
   */
  @Headers("Accept: application/vnd.rss.bff.schedules-rail-stations-accesses.v1+json")
  @GET("/schedules/rail-stations/{id}/accesses")
  suspend fun getSchedulesRailStationsAccessesV1(
    @Path("id") id: String,
    @Query("withUntrustedProviders") withUntrustedProviders: Boolean? = null,
  ): ApiResult<RemoteRailStationAccessesV1>
}
