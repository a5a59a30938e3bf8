/*
 * Ten billing statuses; kotlinx.serialization encodes and decodes each constant by its declared
 * name.
 */
package fr.galrotec.library.tickets.datasource.nlp.model

import kotlinx.serialization.Serializable

@Serializable
enum class RemoteTicketsNlpSubscriptionInvoicesBillingStatus {
    EMITTED,
    PAYMENT_COMPLETED,
    FAILED,
    DEADLINE_EXCEEDED,
    REJECTED,
    CANCELLED,
    IN_LOSS,
    TO_ARCHIVE,
    ARCHIVED,
    VALIDATED,
}
