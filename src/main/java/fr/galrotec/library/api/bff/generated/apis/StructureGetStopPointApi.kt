/*
 * Fetches a stop point layer by id through a single GET marked with the BetaApi annotation.
 */
package fr.galrotec.library.api.bff.generated.apis

import fr.galrotec.library.api.bff.generated.models.RemoteStopPointLayerV1
import fr.galrotec.library.core.api.call.ApiResult
import fr.galrotec.library.core.api.call.BetaApi
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface StructureGetStopPointApi {
  /**
   * Although the method is named getStopPointV1, it calls /stop-point-layer and decodes into the
   * layer model RemoteStopPointLayerV1.
   */
  @Headers("Accept: application/vnd.rss.bff.stop-point-layer.v1+json")
  @BetaApi
  @GET("/stop-point-layer/{stopPointId}")
  suspend fun getStopPointV1(@Path("stopPointId") stopPointId: String): ApiResult<RemoteStopPointLayerV1>
}
