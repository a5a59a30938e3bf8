package fr.galrotec.library.api.bff.generated.apis

import fr.galrotec.library.api.bff.generated.models.RemoteFirstLastStopsRequestV1
import fr.galrotec.library.api.bff.generated.models.RemoteFirstLastStopsV1
import fr.galrotec.library.core.api.call.ApiResult
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The method suffix, the media type and the model names carry separate version numbers. Pair them
 * by the media type, not by the suffix.
 */
interface NextStopsGetFirstLastStopsApi {

    /**
     * Get first and last stops
     *
     * @param referential The identifiers referential/format to use (optional)
     * @param body Input message used to fetch the first and last stops
     */
    @Headers(
        "Accept: application/vnd.rss.bff.first-last-stops.v2+json",
        "Content-Type: application/vnd.rss.bff.first-last-stops.v2+json"
    )
    /**
     * Accept and Content-Type both name the v2 media type, so the request and response formats
     * change together.
     */
    @POST("/first-last-stops")
    suspend fun getFirstLastStopsV2(
            @Query("referential") referential: RemoteReferential? = null,
        @Body body: RemoteFirstLastStopsRequestV1
    ): ApiResult<RemoteFirstLastStopsV1>

    /**
     * Values: aciv,apix,gipa,bff
     */
    @Serializable
    enum class RemoteReferential {

        // @SerialName sets the value kotlinx.serialization writes. This enum is nested here, so it
        // is a distinct type from the one with the same name in other APIs.
        @SerialName(value = "aciv") ACIV,

        @SerialName(value = "apix") APIX,

        @SerialName(value = "bff") BFF,

        @SerialName(value = "gipa") GIPA
    }
}
