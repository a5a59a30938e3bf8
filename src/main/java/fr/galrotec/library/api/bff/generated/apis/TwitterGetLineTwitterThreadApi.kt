/*
 * Declares Retrofit suspend GET calls for a line's thread at /lines/{id}/twitter-thread, with the
 * id put into the path and the thread model version selected by the Accept header.
 */
package fr.galrotec.library.api.bff.generated.apis

import fr.galrotec.library.api.bff.generated.models.RemoteLineTwitterThreadV1
import fr.galrotec.library.api.bff.generated.models.RemoteLineTwitterThreadV2
import fr.galrotec.library.core.api.call.ApiResult
import fr.galrotec.library.core.api.call.BetaApi
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface TwitterGetLineTwitterThreadApi {

    @Headers("Accept: application/vnd.rss.bff.line-twitter-thread.v1+json")
    @GET("/lines/{id}/twitter-thread")
    suspend fun getLineTwitterThreadV1(@Path("id") id: String): ApiResult<RemoteLineTwitterThreadV1>

    /**
     * Uses the same path as V1 and differs only in its v2 Accept type, its BetaApi flag and its
     * model.
     */
    @Headers("Accept: application/vnd.rss.bff.line-twitter-thread.v2+json")
    @BetaApi
    @GET("/lines/{id}/twitter-thread")
    suspend fun getLineTwitterThreadV2(@Path("id") id: String): ApiResult<RemoteLineTwitterThreadV2>

}
