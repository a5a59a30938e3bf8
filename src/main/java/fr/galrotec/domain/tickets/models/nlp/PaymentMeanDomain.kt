/*
 * Immutable value holding a payment mean's id and reference, plus nullable name, hidden IBAN,
 * status, invalidation reason and issue instant.
 */
package fr.galrotec.domain.tickets.models.nlp

import kotlin.time.Instant

data class PaymentMeanDomain(
    val id: Long,
    val name: String?,
    val reference: String,
    val hiddenIban: String?,
    val status: PaymentMeanStatus?,
    val invalidationReason: String?,
    val issueDate: Instant?
)
