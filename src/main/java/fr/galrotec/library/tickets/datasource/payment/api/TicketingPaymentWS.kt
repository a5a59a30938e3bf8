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

/**
 * Sent by all three calls. Retrofit leaves out a header whose value is null, so a null
 * registration id sends no header at all rather than an empty one.
 */
const val HEADER_UGAP_REGISTRATION_ID = "X-UGAP-RegistrationId"
/**
 * The device name, OS name, OS version and target headers are sent only by askPayment. Each value
 * is nullable and is likewise omitted when null.
 */
const val HEADER_IDFM_DEVICE_NAME = "X-IDFM-DeviceName"
const val HEADER_IDFM_OS_NAME = "X-IDFM-OsName"
const val HEADER_IDFM_OS_VERSION = "X-IDFM-OsVersion"
const val HEADER_IDFM_TARGET = "X-IDFM-Target"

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
