/*
 * Declares the next-stops view POST, marked as version v8 in both its Accept and Content-Type
 * headers, with the request object sent as the body. The optional referential argument becomes a
 * query parameter, and Retrofit leaves it out when it is null.
 */
package fr.galrotec.library.api.bff.generated.apis

import fr.galrotec.library.api.bff.generated.models.RemoteViewNextStopsRequestV2
import fr.galrotec.library.api.bff.generated.models.RemoteViewNextStopsV7
import fr.galrotec.library.core.api.call.ApiResult
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface NextStopsViewNextStopsApi {
    /**
     * The SerialName values are the lowercase forms that kotlinx.serialization reads and writes
     * for these constants. How a constant is written into the referential query string depends on
     * the string converter registered with Retrofit.
     */
    @Serializable
    enum class RemoteReferential {
        @SerialName(value = "aciv")
        ACIV,
        @SerialName(value = "apix")
        APIX,
        @SerialName(value = "bff")
        BFF,
        @SerialName(value = "gipa")
        GIPA,
    }

    /**
    * Get next stops v8
    * @param referential
    * @param request
    * @return [RemoteViewNextStopsV7]
    */
    @POST("/next-stops/view")
    @Headers("Accept: application/vnd.rss.bff.next-stop-view.v8+json", "Content-Type: application/vnd.rss.bff.next-stop-view.v8+json")
    public suspend fun viewNextStopsV8(@Query(value = "referential") referential: NextStopsViewNextStopsApi.RemoteReferential? = null, @Body request: RemoteViewNextStopsRequestV2): ApiResult<RemoteViewNextStopsV7>
}
