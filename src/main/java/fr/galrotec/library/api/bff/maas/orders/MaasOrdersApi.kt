/*
 * Retrofit interface declaring one suspend call that fetches a user's orders, wrapped in
 * ApiResult.
 */
package fr.galrotec.library.api.bff.maas.orders

import fr.galrotec.library.api.bff.maas.orders.model.RemoteUserOrdersV3
import fr.galrotec.library.core.api.call.ApiResult
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface MaasOrdersApi {
    /**
     * The Accept header asks for the v3 user-orders media type, matching the RemoteUserOrdersV3
     * element type, and userId fills the path segment.
     */
    @GET("users/{userId}/orders")
    @Headers("Accept: application/vnd.rss.bff.user-orders.v3+json")
    suspend fun getUserOrders(@Path("userId") userId: String): ApiResult<List<RemoteUserOrdersV3>>
}
