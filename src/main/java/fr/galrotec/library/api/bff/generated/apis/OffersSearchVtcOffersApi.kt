package fr.galrotec.library.api.bff.generated.apis

import fr.galrotec.library.api.bff.generated.models.RemoteSearchVtcOffersRequestV5
import fr.galrotec.library.api.bff.generated.models.RemoteSearchVtcOffersRequestV6
import fr.galrotec.library.api.bff.generated.models.RemoteSearchVtcOffersResponseV4
import fr.galrotec.library.api.bff.generated.models.RemoteSearchVtcOffersResponseV5
import fr.galrotec.library.core.api.call.ApiResult
import fr.galrotec.library.core.api.call.BetaApi
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Both methods post to the same path and differ only in headers and models. The media types are
 * what tell the two requests apart.
 */
interface OffersSearchVtcOffersApi {

    /**
     * Get the possible VTC offers for a given itinerary.
     *
     * @param xClientAccessToken Session token (optional)
     * @param body Request to get the VTC offers for a given itinerary
     */
        @Headers(
        "Accept: application/vnd.rss.bff.vtc-offer-search.v6+json",
        "Content-Type: application/vnd.rss.bff.vtc-offer-search.v6+json"
    )
    @POST("/offers/vtc/search")
    suspend fun searchVtcOffersV6(
                            @Header("x-client-access-token") xClientAccessToken: String? = null,
                    @Body body: RemoteSearchVtcOffersRequestV5
    ): ApiResult<RemoteSearchVtcOffersResponseV4>

    /**
     * Get the possible VTC offers for a given itinerary.
     *
     * @param xClientAccessToken Session token (optional)
     * @param body Request to get the VTC offers for a given itinerary
     */
        @BetaApi
    @Headers(
        "Accept: application/vnd.rss.bff.vtc-offer-search.v7+json",
        "Content-Type: application/vnd.rss.bff.vtc-offer-search-query.v7+json"
    )
    /**
     * In v7 the Content-Type names a different media type from the Accept, unlike v6, where both
     * share one name.
     */
    @POST("/offers/vtc/search")
    suspend fun searchVtcOffersV7(
                            @Header("x-client-access-token") xClientAccessToken: String? = null,
                    @Body body: RemoteSearchVtcOffersRequestV6
    ): ApiResult<RemoteSearchVtcOffersResponseV5>
}
