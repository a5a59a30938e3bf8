/*
 * Declares one Retrofit suspend GET on /lines that returns a list of RemoteLineV14 under the v7
 * Accept media type.
 */
package fr.galrotec.library.api.bff.generated.apis

import fr.galrotec.library.api.bff.generated.models.RemoteLineV14
import fr.galrotec.library.core.api.call.ApiResult

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface StructureGetLinesApi {

    /**
     * Each of the three Boolean filters defaults to null and is then left out of the query string.
     */
    @GET("/lines")
    @Headers("Accept: application/vnd.rss.bff.line.v7+json")
    suspend fun getLinesV7(@Query("withUntrustedProviders") withUntrustedProviders: Boolean? = null, @Query("withMapsOnly") withMapsOnly: Boolean? = null, @Query("withAlertingOnly") withAlertingOnly: Boolean? = null): ApiResult<List<RemoteLineV14>>

}
