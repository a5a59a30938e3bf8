/*
 * Fetches schedules for an area addressed by a type and an id, both placed in the URL path, with
 * the type taken from the nested enum.
 */
package fr.galrotec.library.api.bff.generated.apis

import fr.galrotec.library.api.bff.generated.models.RemoteSchedulesAreaV1
import fr.galrotec.library.core.api.call.ApiResult
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface SchedulesGetSchedulesAreaApi {
  /**
   * Path placeholders are filled by name rather than by parameter order, so an id of 42 gives
   * /schedules/areas/{type}/42; a null withUntrustedProviders leaves that query parameter out.
   */
  @Headers("Accept: application/vnd.rss.bff.schedules-area.v1+json")
  @GET("/schedules/areas/{type}/{id}")
  suspend fun getSchedulesAreaV1(
    @Path("id") id: String,
    @Path("type") type: RemoteStopPlaceOrStopAreaType,
    @Query("withUntrustedProviders") withUntrustedProviders: Boolean? = null,
  ): ApiResult<RemoteSchedulesAreaV1>

  /**
   * With kotlinx.serialization, STOPPLACE is serialized as stop_place and STOPAREA as stop_area.
   */
  @Serializable
  enum class RemoteStopPlaceOrStopAreaType {
    @SerialName("stop_place")
    STOPPLACE,
    @SerialName("stop_area")
    STOPAREA
  }
}
