/*
 * Declares one Retrofit suspend GET that fetches a transit area addressed by a type and an id in
 * the path. A nested enum limits the type to two values.
 */
package fr.galrotec.library.api.bff.generated.apis

import fr.galrotec.library.api.bff.generated.models.RemoteTransitAreaV2
import fr.galrotec.library.core.api.call.ApiResult

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface TransitGetTransitAreaApi {

    @GET("/transit/areas/{type}/{id}")
    @Headers("Accept: application/vnd.rss.bff.transit-area.v2+json")
    suspend fun getTransitAreaV2(@Path("id") id: String, @Path("type") type: RemoteStopPlaceOrStopAreaType, @Query("withUntrustedProviders") withUntrustedProviders: Boolean? = null): ApiResult<RemoteTransitAreaV2>

    @Serializable
    enum class RemoteStopPlaceOrStopAreaType {

        // @SerialName sets stop_place as the kotlinx.serialization name of STOPPLACE.
        @SerialName("stop_place")
        STOPPLACE,

        @SerialName("stop_area")
        STOPAREA
    }
}
