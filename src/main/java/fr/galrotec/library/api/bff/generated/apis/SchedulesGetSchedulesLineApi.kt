/*
 * Declares one Retrofit suspend GET that fetches the schedules of the line whose id fills
 * /schedules/lines/{id}. It decodes the v3 media type into RemoteSchedulesLineV3, and the optional
 * flag is omitted when null.
 */
package fr.galrotec.library.api.bff.generated.apis

import fr.galrotec.library.api.bff.generated.models.RemoteSchedulesLineV3
import fr.galrotec.library.core.api.call.ApiResult

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface SchedulesGetSchedulesLineApi {

    @GET("/schedules/lines/{id}")
    @Headers("Accept: application/vnd.rss.bff.schedules-line.v3+json")
    suspend fun getSchedulesLineV3(@Path("id") id: String, @Query("withUntrustedProviders") withUntrustedProviders: Boolean? = null): ApiResult<RemoteSchedulesLineV3>

}
