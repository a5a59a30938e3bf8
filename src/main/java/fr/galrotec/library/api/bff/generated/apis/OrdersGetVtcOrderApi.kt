/*
 * Declares two Retrofit GET calls on the same order path that differ only in the Accept media
 * version and the model they decode: v5 yields RemoteVtcOrderV6, and v6 yields RemoteVtcOrderV7
 * and is marked BetaApi. The orderReference argument is substituted into the path segment.
 */
package fr.galrotec.library.api.bff.generated.apis

import fr.galrotec.library.api.bff.generated.models.RemoteVtcOrderV6
import fr.galrotec.library.api.bff.generated.models.RemoteVtcOrderV7
import fr.galrotec.library.core.api.call.ApiResult
import fr.galrotec.library.core.api.call.BetaApi
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface OrdersGetVtcOrderApi {

    /**
     * Get a VTC order receipt.
     *
     * @param orderReference Order reference
     */
    @GET("/orders/vtc/{orderReference}")
    @Headers(
        "Accept: application/vnd.rss.bff.vtc-order.v5+json"
    )
    suspend fun getVtcOrderV5(
        @Path("orderReference") orderReference: String
    ): ApiResult<RemoteVtcOrderV6>

    /**
     * Get a VTC order receipt.
     *
     * @param orderReference Order reference
     */
    @BetaApi
    @GET("/orders/vtc/{orderReference}")
    @Headers(
        "Accept: application/vnd.rss.bff.vtc-order.v6+json"
    )
    /**
     * Uses the same URL as getVtcOrderV5; only the Accept header selects the newer response shape.
     */
    suspend fun getVtcOrderV6(
        @Path("orderReference") orderReference: String
    ): ApiResult<RemoteVtcOrderV7>
}
