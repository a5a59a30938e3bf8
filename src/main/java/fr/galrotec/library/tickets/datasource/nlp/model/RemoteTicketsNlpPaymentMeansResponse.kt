/*
 * Data holder for one payment mean, serializable with kotlinx.serialization; only id, reference
 * and type cannot be null.
 */
package fr.galrotec.library.tickets.datasource.nlp.model

import kotlinx.serialization.Serializable

/**
 * No property has a default value, so default Json decoding requires every key to be present,
 * though nullable ones may hold null.
 */
@Serializable
data class RemoteTicketsNlpPaymentMeansResponse(
    val id: Long,
    val paymentMeanReference: String,
    val type: PaymentMeanType,
    val name: String?,
    val description: String?,
    val expirationDate: String?,
    val issueDate: String?,
    val invalidationDate: String?,
    val invalidationReason: String?,
    val status: String?,
)
