/*
 * Serializable request body asking to pay for a ticket basket, where only the basket and cancelUrl
 * are non-null.
 */
package fr.galrotec.library.tickets.datasource.payment.model

import kotlinx.serialization.Serializable

@Serializable
data class RemoteTicketsAskPaymentRequest(
    val basket: RemoteTicketsBasket,
    val cardId: String?,
    val email: String?,
    val returnUrl: String?,
    val cancelUrl: String,
    val paymentMeans: List<String>?
)
