/*
 * Sends a batch request body in one POST and receives a list of docking-station models, wrapped in
 * ApiResult.
 */
package fr.galrotec.library.api.bff.generated.apis

import fr.galrotec.library.api.bff.generated.models.RemoteBatchDockingStationsRequestV1
import fr.galrotec.library.api.bff.generated.models.RemoteDockingStationV1
import fr.galrotec.library.core.api.call.ApiResult
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface DockingStationsBatchDockingStationsApi {
  /**
   * Accept and Content-Type carry different media types: the body is sent as the batch request
   * type, while the reply is read as the plain docking-stations type.
   */
  @Headers(value = ["Accept: application/vnd.rss.bff.docking-stations.v1+json", "Content-Type: application/vnd.rss.bff.docking-stations-batch.v1+json"])
  @POST("/docking-stations/batch")
  suspend fun batchDockingStationsV1(@Body body: RemoteBatchDockingStationsRequestV1): ApiResult<List<RemoteDockingStationV1>>
}
