/*
 * Declares two Retrofit suspend GET calls on /users/{userId}/orders with identical parameters. The
 * response shape is chosen only by the Accept version, v3 or v4, and each call returns an
 * ApiResult wrapping a list.
 */
package fr.galrotec.library.api.bff.generated.apis

import fr.galrotec.library.api.bff.generated.models.RemoteUserOrderV3
import fr.galrotec.library.api.bff.generated.models.RemoteUserOrderV4
import fr.galrotec.library.core.api.call.ApiResult
import fr.galrotec.library.core.api.call.BetaApi

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface OrdersGetUserOrdersApi {

    /**
     * userId fills the {userId} segment, and limit and offset default to null. Retrofit leaves a
     * null query parameter out of the URL.
     */
    @GET("/users/{userId}/orders")
    @Headers("Accept: application/vnd.rss.bff.user-orders.v3+json")
    suspend fun getUserOrdersV3(@Path("userId") userId: String, @Query("limit") limit: Double? = null, @Query("offset") offset: Double? = null): ApiResult<List<RemoteUserOrderV3>>

    /**
     * Same request as getUserOrdersV3, but it asks for v4 and carries the BetaApi annotation.
     */
    @GET("/users/{userId}/orders")
    @Headers("Accept: application/vnd.rss.bff.user-orders.v4+json")
    @BetaApi
    suspend fun getUserOrdersV4(@Path("userId") userId: String, @Query("limit") limit: Double? = null, @Query("offset") offset: Double? = null): ApiResult<List<RemoteUserOrderV4>>

}
