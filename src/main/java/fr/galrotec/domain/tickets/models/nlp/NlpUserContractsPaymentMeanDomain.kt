/*
 * Describes one payment mean. Id, reference, type, description, issue instant and status are
 * required, and every timestamp is a kotlin.time.Instant.
 */
package fr.galrotec.domain.tickets.models.nlp

import kotlin.time.Instant

/**
 * Name, expiration and both invalidation fields default to null when omitted.
 */
data class NlpUserContractsPaymentMeanDomain(
    val id: Long,
    val paymentMeanReference: String,
    val type: NlpUserContractsPaymentMeanTypeDomain,
    val name: String? = null,
    val description: String,
    val expirationDate: Instant? = null,
    val issueDate: Instant,
    val invalidationDate: Instant? = null,
    val invalidationReason: NlpUserContractsPaymentMeanInvalidationReasonDomain? = null,
    val status: NlpUserContractsPaymentMeanStatusDomain
)
