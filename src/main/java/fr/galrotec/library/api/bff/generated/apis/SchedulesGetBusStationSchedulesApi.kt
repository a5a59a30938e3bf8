/*
 * Declares one Retrofit suspend GET that fetches bus station schedules by stopPointId. It asks for
 * the v3 media type and decodes into RemoteBusStationV3.
 */
package fr.galrotec.library.api.bff.generated.apis

import fr.galrotec.library.api.bff.generated.models.RemoteBusStationV3
import fr.galrotec.library.core.api.call.ApiResult

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface SchedulesGetBusStationSchedulesApi {

    /**
     * withUntrustedProviders is sent only when it is non-null.
     */
    @GET("/schedules/bus-stations/{stopPointId}")
    @Headers("Accept: application/vnd.rss.bff.schedules-bus-station.v3+json")
    suspend fun getBusStationSchedulesV3(@Path("stopPointId") stopPointId: String, @Query("withUntrustedProviders") withUntrustedProviders: Boolean? = null): ApiResult<RemoteBusStationV3>

}
