/*
 * Declares a suspending Retrofit GET that fetches one vehicle-for-hire order by its reference and
 * returns the decoded order wrapped in ApiResult.
 */
package fr.galrotec.library.api.bff.maas.vehicleforhire

import fr.galrotec.library.api.bff.maas.vehicleforhire.model.RemoteVehicleForHireOrderV5
import fr.galrotec.library.core.api.call.ApiResult
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

@Deprecated(
    message = "Use the api from generated package",
    replaceWith = ReplaceWith("OrdersGetVtcOrderApi")
)
interface VehicleForHireOrderApi {
    /**
     * Retrofit URL-encodes orderReference before placing it in this path segment.
     */
    @GET("orders/vtc/{orderReference}")
    @Headers("Accept: application/vnd.ratp.bff.vtc-order.v4+json")
    suspend fun getOrder(@Path("orderReference") orderReference: String): ApiResult<RemoteVehicleForHireOrderV5>
}
