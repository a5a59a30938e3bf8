/*
 * Declares the Retrofit endpoint that posts a next-stops preview request to the BFF and returns
 * the preview wrapped in ApiResult. The body is RemotePreviewNextStopsRequestV3 and the response
 * is RemotePreviewNextStopsV5. The fixed headers pin both media types to next-stop-preview v6, and
 * an optional referential query parameter selects the identifier format.
 */
package fr.galrotec.library.api.bff.generated.apis

import fr.galrotec.library.api.bff.generated.models.RemotePreviewNextStopsRequestV3
import fr.galrotec.library.api.bff.generated.models.RemotePreviewNextStopsV5
import fr.galrotec.library.core.api.call.ApiResult
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface NextStopsPreviewNextStopsApi {

    /**
     * Preview the next stops
     *
     * @param referential The identifiers referential/format to use (optional)
     * @param body Input message used to calculate the preview
     */
    @Headers(
        "Accept: application/vnd.rss.bff.next-stop-preview.v6+json",
        "Content-Type: application/vnd.rss.bff.next-stop-preview.v6+json"
    )
    /**
     * When referential is left null, Retrofit leaves the referential query parameter out of the
     * URL.
     */
    @POST("/next-stops/preview")
    suspend fun previewNextStopsV6(
            @Query("referential") referential: RemoteReferential? = null,
        @Body body: RemotePreviewNextStopsRequestV3
    ): ApiResult<RemotePreviewNextStopsV5>

    /**
     * Values: aciv,apix,gipa,bff
     */
    @Serializable
    enum class RemoteReferential {

        @SerialName(value = "aciv") ACIV,

        @SerialName(value = "apix") APIX,

        @SerialName(value = "bff") BFF,

        @SerialName(value = "gipa") GIPA
    }
}
