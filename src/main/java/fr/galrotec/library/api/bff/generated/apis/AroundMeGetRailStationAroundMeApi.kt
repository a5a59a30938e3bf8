/*
 * Declares one suspend GET call that places its id argument, URL-encoded, into the path. A null
 * withUntrustedProviders leaves the query parameter off the request, and the Accept header asks
 * for the v2 representation of the rail station response.
 */
package fr.galrotec.library.api.bff.generated.apis

import fr.galrotec.library.api.bff.generated.models.RemoteRailStationV3
import fr.galrotec.library.core.api.call.ApiResult
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface AroundMeGetRailStationAroundMeApi {
    /**
    * Get rail station around me
    * @param id
    * @param withUntrustedProviders
    * @return [RemoteRailStationV3]
    */
    @GET("/around-me/rail-stations/{id}")
    @Headers("Accept: application/vnd.rss.bff.around-me-rail-station.v2+json")
    public suspend fun getRailStationAroundMeV2(@Path(value = "id") id: kotlin.String, @Query(value = "withUntrustedProviders") withUntrustedProviders: kotlin.Boolean? = null): ApiResult<RemoteRailStationV3>
}
