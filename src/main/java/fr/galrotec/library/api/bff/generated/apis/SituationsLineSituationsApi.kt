/*
 * Declares one Retrofit suspend GET on /lines/situations that returns the v7 line situations
 * model. Its only query parameter, withUntrustedProviders, is optional, and the call carries the
 * BetaApi annotation.
 */
package fr.galrotec.library.api.bff.generated.apis

import fr.galrotec.library.api.bff.generated.models.RemoteLineSituationsV7
import fr.galrotec.library.core.api.call.ApiResult
import fr.galrotec.library.core.api.call.BetaApi

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface SituationsLineSituationsApi {

    @GET("/lines/situations")
    @Headers("Accept: application/vnd.rss.bff.lines-situations.v7+json")
    @BetaApi
    suspend fun lineSituationsV7(@Query("withUntrustedProviders") withUntrustedProviders: Boolean? = null): ApiResult<RemoteLineSituationsV7>

}
