/*
 * Declares one suspend GET call that substitutes its stopPointId argument into the path,
 * URL-encoded by Retrofit. When withUntrustedProviders is null the query parameter is left out,
 * and the Accept header asks for the v2 representation of the response.
 */
package fr.galrotec.library.api.bff.generated.apis

import fr.galrotec.library.api.bff.generated.models.RemoteBusStationV3
import fr.galrotec.library.core.api.call.ApiResult
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The leading slash resolves the path against the host of the base URL, so any path segment the
 * base URL carries is dropped.
 */
interface AroundMeGetBusStationAroundMeApi {
    /**
    * Get bus station around me
    * @param stopPointId
    * @param withUntrustedProviders
    * @return [RemoteBusStationV3]
    */
    @GET("/around-me/bus-stations/{stopPointId}")
    @Headers("Accept: application/vnd.rss.bff.around-me-bus-station.v2+json")
    public suspend fun getBusStationAroundMeV2(@Path(value = "stopPointId") stopPointId: kotlin.String, @Query(value = "withUntrustedProviders") withUntrustedProviders: kotlin.Boolean? = null): ApiResult<RemoteBusStationV3>
}
