/*
 * Reply to askPayment, read from JSON: where to redirect, with which HTTP method, and a payment
 * token.
 */
package fr.galrotec.library.tickets.datasource.payment.model

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The keys redirectionData and redirectVersion fill sipsPaymentToken and sipsPaymentTokenVersion;
 * these and transactionId may be null.
 */
data class RemoteTicketingAskPaymentResponse(
    @JsonProperty("redirectURL") val redirectURL: String,
    @JsonProperty("paymentToken") val paymentToken: String,
    @JsonProperty("httpMethod") val httpMethod: String,
    @JsonProperty("redirectionData") val sipsPaymentToken: String?,
    @JsonProperty("redirectVersion") val sipsPaymentTokenVersion: String?,
    @JsonProperty("transactionId") val transactionId: String?,
)
