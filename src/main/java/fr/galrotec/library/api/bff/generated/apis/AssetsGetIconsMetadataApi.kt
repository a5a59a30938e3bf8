/*
 * Declares a Retrofit endpoint that fetches icon metadata with one GET and wraps the decoded body
 * in ApiResult rather than returning the model directly.
 */
package fr.galrotec.library.api.bff.generated.apis

import fr.galrotec.library.api.bff.generated.models.RemoteIconsMetadataV1
import fr.galrotec.library.core.api.call.ApiResult
import retrofit2.http.GET
import retrofit2.http.Headers

interface AssetsGetIconsMetadataApi {
  @Headers("Accept: application/vnd.rss.bff.icons-metadata.v2+json")
  @GET("/icons-metadata")
  suspend fun getIconsMetadataV2(): ApiResult<RemoteIconsMetadataV1>
}
