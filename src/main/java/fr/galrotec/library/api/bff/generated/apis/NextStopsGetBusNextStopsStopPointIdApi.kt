/*
 * Fetches upcoming bus stops for one stop point in two response shapes and declares the enum used
 * for the optional referential query parameter. The v3 call returns a single object, while v4
 * returns a list of per-line entries. Both share the path and parameters and differ only in their
 * Accept header and return type.
 */
package fr.galrotec.library.api.bff.generated.apis

import fr.galrotec.library.api.bff.generated.models.RemoteBusNextStopsOnLineV3
import fr.galrotec.library.api.bff.generated.models.RemoteBusStopPointNextStopsV3
import fr.galrotec.library.core.api.call.ApiResult
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface NextStopsGetBusNextStopsStopPointIdApi {
  /**
   * When referential is left at its null default, Retrofit leaves the parameter out, so the
   * request carries only the stop point id.
   */
  @Headers("Accept: application/vnd.rss.bff.bus-next-stop.v3+json")
  @GET("/bus-next-stops/{gipaStopPointId}")
  suspend fun getBusNextStopsStopPointIdV3(@Path("gipaStopPointId") gipaStopPointId: String, @Query("referential") referential: RemoteReferential? = null): ApiResult<RemoteBusStopPointNextStopsV3>

  @Headers("Accept: application/vnd.rss.bff.bus-next-stop.v4+json")
  @GET("/bus-next-stops/{gipaStopPointId}")
  suspend fun getBusNextStopsStopPointIdV4(@Path("gipaStopPointId") gipaStopPointId: String, @Query("referential") referential: RemoteReferential? = null): ApiResult<List<RemoteBusNextStopsOnLineV3>>

  /**
   * With kotlinx.serialization, each constant is serialized under its lowercase SerialName; for
   * example, GIPA is written as gipa.
   */
  @Serializable
  enum class RemoteReferential {
    @SerialName("aciv")
    ACIV,
    @SerialName("apix")
    APIX,
    @SerialName("bff")
    BFF,
    @SerialName("gipa")
    GIPA
  }
}
