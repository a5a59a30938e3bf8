package fr.galrotec.library.tickets.datasource.payment.model

import kotlinx.serialization.Serializable

/**
 * Response body for confirm payment.
 * Fields: extOrderId (String), operationId (String)
 */
@Serializable
data class RemoteTicketsConfirmPaymentResponse(
    val extOrderId: String? = null,
    val operationId: String? = null,
)
