/*
 * Fetches the whole web remote config as an untyped Any, using the same Accept header as the
 * per-file call.
 */
package fr.galrotec.library.api.bff.generated.apis

import fr.galrotec.library.core.api.call.ApiResult
import retrofit2.http.GET
import retrofit2.http.Headers

interface RemoteConfigGetWebRemoteConfigApi {
  @Headers("Accept: application/vnd.rss.bff.web-remote-config.v1+json")
  @GET("/remote-config/web")
  suspend fun getWebRemoteConfigV1(): ApiResult<Any>
}
