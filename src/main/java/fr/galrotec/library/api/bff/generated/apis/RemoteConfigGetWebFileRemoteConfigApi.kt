/*
 * Fetches one named web remote-config file; the result type is Any, so callers must inspect or
 * cast the decoded value themselves.
 */
package fr.galrotec.library.api.bff.generated.apis

import fr.galrotec.library.core.api.call.ApiResult
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface RemoteConfigGetWebFileRemoteConfigApi {
  @Headers("Accept: application/vnd.rss.bff.web-remote-config.v1+json")
  @GET("/remote-config/web/{fileName}")
  suspend fun getWebFileRemoteConfigV1(@Path("fileName") fileName: String): ApiResult<Any>
}
