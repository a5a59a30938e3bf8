/*
 * Declares Retrofit suspend calls that POST the same initialization request to /orders/vtc/init;
 * the two variants differ only in the versioned vendor media types sent in the Accept and
 * Content-Type headers and in the summary model they return.
 */
package fr.galrotec.library.api.bff.generated.apis

import fr.galrotec.library.api.bff.generated.models.RemoteInitializeVtcOrderRequestV2
import fr.galrotec.library.api.bff.generated.models.RemoteVtcOrderSummaryV5
import fr.galrotec.library.api.bff.generated.models.RemoteVtcOrderSummaryV6
import fr.galrotec.library.core.api.call.ApiResult
import fr.galrotec.library.core.api.call.BetaApi
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface OrdersInitializeVtcOrderApi {

    @Headers("Accept: application/vnd.rss.bff.vtc-order-summary.v5+json",
    "Content-Type: application/vnd.rss.bff.vtc-order-initialization.v5+json")
    @POST("/orders/vtc/init")
    suspend fun initializeVtcOrderV5(@Body body: RemoteInitializeVtcOrderRequestV2): ApiResult<RemoteVtcOrderSummaryV5>

    /**
     * Unlike V5, this beta variant declares both the ApiResult and its summary as nullable, so
     * callers must handle null at each level.
     */
    @BetaApi
    @Headers("Accept: application/vnd.rss.bff.vtc-order-summary.v6+json",
    "Content-Type: application/vnd.rss.bff.vtc-order-initialization.v6+json")
    @POST("/orders/vtc/init")
    suspend fun initializeVtcOrderV6(@Body body: RemoteInitializeVtcOrderRequestV2): ApiResult<RemoteVtcOrderSummaryV6?>?

}
