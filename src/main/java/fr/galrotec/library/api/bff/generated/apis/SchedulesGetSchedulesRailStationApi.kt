/*
 * Declares one Retrofit suspend GET that fetches rail station schedules by id under the v3 media
 * type. The optional withUntrustedProviders flag is left out of the query when it is null.
 */
package fr.galrotec.library.api.bff.generated.apis

import fr.galrotec.library.api.bff.generated.models.RemoteRailStationV3
import fr.galrotec.library.core.api.call.ApiResult

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface SchedulesGetSchedulesRailStationApi {

    @GET("/schedules/rail-stations/{id}")
    @Headers("Accept: application/vnd.rss.bff.schedules-rail-station.v3+json")
    suspend fun getSchedulesRailStationV3(@Path("id") id: String, @Query("withUntrustedProviders") withUntrustedProviders: Boolean? = null): ApiResult<RemoteRailStationV3>

}
