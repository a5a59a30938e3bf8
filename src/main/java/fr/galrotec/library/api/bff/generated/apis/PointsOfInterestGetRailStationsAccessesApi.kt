/*
 * Declares one Retrofit suspend GET that fetches the accesses of the rail station whose id fills
 * the path. It decodes the v1 media type into RemoteRailStationAccessesV2.
 */
package fr.galrotec.library.api.bff.generated.apis

import fr.galrotec.library.api.bff.generated.models.RemoteRailStationAccessesV2
import fr.galrotec.library.core.api.call.ApiResult

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface PointsOfInterestGetRailStationsAccessesApi {

    /**
     * Passing null leaves withUntrustedProviders out of the query.
     */
    @GET("/pois/rail-stations/{id}/accesses")
    @Headers("Accept: application/vnd.rss.bff.pois-rail-stations-accesses.v1+json")
    suspend fun getRailStationsAccessesV1(@Path("id") id: String, @Query("withUntrustedProviders") withUntrustedProviders: Boolean? = null): ApiResult<RemoteRailStationAccessesV2>

}
