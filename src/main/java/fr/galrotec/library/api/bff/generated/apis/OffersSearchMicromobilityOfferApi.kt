/*
 * Offers two suspend calls to the same micromobility search POST path. They differ only in the
 * media-type versions sent in their headers and in the response model they decode into: the v6
 * variant returns RemoteMicromobilityOfferResponseV5 and the v7 variant returns
 * RemoteMicromobilityOfferResponseV6. Both send RemoteMicromobilitySearchOfferRequestV5 as the
 * body. A null accessToken leaves the x-client-access-token header off the request.
 */
package fr.galrotec.library.api.bff.generated.apis

import fr.galrotec.library.api.bff.generated.models.RemoteMicromobilityOfferResponseV5
import fr.galrotec.library.api.bff.generated.models.RemoteMicromobilityOfferResponseV6
import fr.galrotec.library.api.bff.generated.models.RemoteMicromobilitySearchOfferRequestV5
import fr.galrotec.library.core.api.call.ApiResult
import fr.galrotec.library.core.api.call.BetaApi
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Callers pick the response format by picking the method, since the path and body type are the
 * same for both; only the v7 method carries the BetaApi annotation.
 */
interface OffersSearchMicromobilityOfferApi {
    /**
    * Find micromobility offer in v6 format
    * @param accessToken
    * @param request
    * @return [RemoteMicromobilityOfferResponseV5]
    */
    @POST("/offers/micromobility/search")
    @Headers("Accept: application/vnd.rss.bff.micromobility-offer.v6+json", "Content-Type: application/vnd.rss.bff.micromobility-offer-search.v6+json")
    public suspend fun searchMicromobilityOfferV6(@Header(value = "x-client-access-token") accessToken: kotlin.String? = null, @Body request: RemoteMicromobilitySearchOfferRequestV5): ApiResult<RemoteMicromobilityOfferResponseV5>

    /**
    * Find micromobility offer in v7 format
    * @param accessToken
    * @param request
    * @return [RemoteMicromobilityOfferResponseV6]
    */
    @POST("/offers/micromobility/search")
    @Headers("Accept: application/vnd.rss.bff.micromobility-offer.v7+json", "Content-Type: application/vnd.rss.bff.micromobility-offer-search.v7+json")
    @BetaApi
    public suspend fun searchMicromobilityOfferV7(@Header(value = "x-client-access-token") accessToken: kotlin.String? = null, @Body request: RemoteMicromobilitySearchOfferRequestV5): ApiResult<RemoteMicromobilityOfferResponseV6>
}
