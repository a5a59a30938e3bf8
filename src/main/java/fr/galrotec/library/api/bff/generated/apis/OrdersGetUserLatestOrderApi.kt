/*
 * Declares two Retrofit suspend POST calls to /orders/latest that send the same request model.
 * They differ only in the v4 or v5 media types in their Accept and Content-Type headers, and so in
 * the response model each decodes into an ApiResult.
 */
package fr.galrotec.library.api.bff.generated.apis

import fr.galrotec.library.api.bff.generated.models.RemoteUserLatestOrderRequestV1
import fr.galrotec.library.api.bff.generated.models.RemoteUserLatestOrderV4
import fr.galrotec.library.api.bff.generated.models.RemoteUserLatestOrderV5
import fr.galrotec.library.core.api.call.ApiResult

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface OrdersGetUserLatestOrderApi {

    /**
     * The v4 header goes with RemoteUserLatestOrderRequestV1: the version sent comes from the
     * header string, not from the body class name.
     */
    @POST("/orders/latest")
    @Headers("Accept: application/vnd.rss.bff.user-latest-order.v4+json", "Content-Type: application/vnd.rss.bff.user-latest-order-request.v4+json")
    suspend fun getUserLatestOrderV4(@Body remoteUserLatestOrderRequestV1: RemoteUserLatestOrderRequestV1): ApiResult<RemoteUserLatestOrderV4>

    @POST("/orders/latest")
    @Headers("Accept: application/vnd.rss.bff.user-latest-order.v5+json", "Content-Type: application/vnd.rss.bff.user-latest-order-request.v5+json")
    suspend fun getUserLatestOrderV5(@Body remoteUserLatestOrderRequestV1: RemoteUserLatestOrderRequestV1): ApiResult<RemoteUserLatestOrderV5>

}
