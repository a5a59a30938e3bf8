/*
 * Serializable model of a payment request's response; two properties take their values from
 * differently named JSON keys, and the last three may be null.
 */
package fr.galrotec.library.tickets.datasource.payment.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RemoteTicketsAskPaymentResponse(
    val redirectURL: String,
    val paymentToken: String,
    val httpMethod: String,
    @SerialName("redirectionData")
    val sipsPaymentToken: String?,
    @SerialName("redirectVersion")
    val sipsPaymentTokenVersion: String?,
    val transactionId: String?
)
