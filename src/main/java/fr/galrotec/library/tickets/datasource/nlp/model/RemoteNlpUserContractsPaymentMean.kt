/*
 * Holds one payment mean of a user's contracts as decoded by kotlinx.serialization; dates stay raw
 * strings, unparsed.
 */
package fr.galrotec.library.tickets.datasource.nlp.model

import kotlinx.serialization.Serializable

/**
 * Only name, expirationDate, invalidationDate and invalidationReason have defaults, so only those
 * keys may be absent when decoding.
 */
@Serializable
data class RemoteNlpUserContractsPaymentMean(
    val id: Long,
    val paymentMeanReference: String,
    val type: RemoteNlpUserContractsPaymentMeanType,
    val name: String? = null,
    val description: String,
    val expirationDate: String? = null,
    val issueDate: String,
    val invalidationDate: String? = null,
    val invalidationReason: RemoteNlpUserContractsPaymentMeanInvalidationReason? = null,
    val status: RemoteNlpUserContractsPaymentMeanStatus
)
