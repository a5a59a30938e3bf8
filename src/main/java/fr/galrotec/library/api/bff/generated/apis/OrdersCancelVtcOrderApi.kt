package fr.galrotec.library.api.bff.generated.apis

import fr.galrotec.library.api.bff.generated.models.RemoteOrderCancellationV3
import fr.galrotec.library.core.api.call.ApiResult
import fr.galrotec.library.core.api.call.AsyncApi
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The doc marks this call as asynchronous. The POST has no body and only the order reference in
 * the path.
 */
interface OrdersCancelVtcOrderApi {

    /**
     * Request to cancel a VTC order.
     * This is an asynchronous call.
     *
     * @param orderReference Order reference
     */

    @AsyncApi
    @Headers(
        "Accept: application/vnd.rss.bff.vtc-order-cancel.v3+json"
    )
    /**
     * Retrofit URL-encodes orderReference before placing it in the path.
     */
    @POST("/orders/vtc/{orderReference}/cancel")
    suspend fun cancelVtcOrderV3(
        @Path("orderReference") orderReference: String
    ): ApiResult<RemoteOrderCancellationV3>
}
