/*
 * Retrofit contract for invalidating a contract through the after-sales endpoint, sending device
 * and registration details as headers and a JSON refund request as the body.
 */
package fr.galrotec.library.tickets.datasource.customerservice.api

import fr.galrotec.library.core.api.call.AuthenticatedApiResult
import fr.galrotec.library.tickets.datasource.customerservice.model.RemoteTicketingCustomerServiceRefundRequest
import fr.galrotec.library.tickets.datasource.customerservice.model.RemoteTicketingCustomerServiceRefundResponse

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface TicketingCustomerServiceRefundWS {
    /**
     * The leading slash makes the path resolve from the host root, ignoring any path in the base
     * URL; Retrofit omits any header whose argument is null.
     */
    @POST("/after-sales/contract-invalidation")
    suspend fun contractInvalidation(
        @Header("X-UGAP-RegistrationId") ugapRegistrationId: String?,
        @Header("X-IDFM-DeviceName") deviceName: String?,
        @Header("X-IDFM-OsName") osName: String?,
        @Header("X-IDFM-OsVersion") osVersion: String?,
        @Header("X-IDFM-Target") target: String?,
        @Body body: RemoteTicketingCustomerServiceRefundRequest
    ): AuthenticatedApiResult<RemoteTicketingCustomerServiceRefundResponse>?
}
