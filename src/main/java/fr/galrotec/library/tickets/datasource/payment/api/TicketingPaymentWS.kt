package fr.galrotec.library.tickets.datasource.payment.api

import fr.galrotec.library.core.api.call.AuthenticatedApiResult
import fr.galrotec.library.tickets.datasource.payment.model.RemoteTicketingAskPaymentRequest
import fr.galrotec.library.tickets.datasource.payment.model.RemoteTicketingAskPaymentResponse
import fr.galrotec.library.tickets.datasource.payment.model.RemoteTicketingCancelOrderRequest
import fr.galrotec.library.tickets.datasource.payment.model.RemoteTicketingConfirmPaymentResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

// The header names are the ones declared in TicketsPaymentWS.kt.

/**
 * Remote Data Source for Payment
 */
interface TicketingPaymentWS {
    /**
     * Get the url to redirect the user to the payment page
     */
    @POST("/payment/ask-payment")
    suspend fun askPayment(
        @Header(HEADER_UGAP_REGISTRATION_ID) ugapRegistrationId: String?,
        @Header(HEADER_IDFM_DEVICE_NAME) deviceName: String?,
        @Header(HEADER_IDFM_OS_NAME) osName: String?,
        @Header(HEADER_IDFM_OS_VERSION) osVersion: String?,
        @Header(HEADER_IDFM_TARGET) target: String?,
        @Body body: RemoteTicketingAskPaymentRequest,
    ): AuthenticatedApiResult<RemoteTicketingAskPaymentResponse>

    /**
     * Confirm the online payment
     */
    @PUT("/payment/confirmation/{paymentToken}")
    suspend fun confirmPayment(
        @Header(HEADER_UGAP_REGISTRATION_ID) ugapRegistrationId: String?,
        @Path("paymentToken") paymentToken: String,
    ): AuthenticatedApiResult<RemoteTicketingConfirmPaymentResponse>

    /**
     * Cancel the order
     */
    @POST("/purchase/purchase-cancelation")
    suspend fun cancelOrder(
        @Header(HEADER_UGAP_REGISTRATION_ID) ugapRegistrationId: String?,
        @Body body: RemoteTicketingCancelOrderRequest,
    ): AuthenticatedApiResult<Unit>
}
