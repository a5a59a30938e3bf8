/*
 * Declares a suspending Retrofit call that fetches one transit layer by id and returns it wrapped
 * in ApiResult.
 */
package fr.galrotec.library.api.bff.generated.apis

import fr.galrotec.library.api.bff.generated.models.RemoteTransitLayerV2
import fr.galrotec.library.core.api.call.ApiResult
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface TransitGetTransitLayerApi {
    @Headers(
        "Accept: application/vnd.rss.bff.transit-layer.v2+json",
    )
    /**
     * When withUntrustedProviders stays null, Retrofit leaves that query parameter out of the
     * request.
     */
    @GET("/transit/layers/{id}")
    suspend fun getTransitLayerV2(@Path("id") id: String, @Query("withUntrustedProviders") withUntrustedProviders: Boolean? = null): ApiResult<RemoteTransitLayerV2>
}
