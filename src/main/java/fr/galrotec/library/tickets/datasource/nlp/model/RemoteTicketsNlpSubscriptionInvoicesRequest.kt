/*
 * Six constants, each also named in the billing status enum, serialized by name.
 */
package fr.galrotec.library.tickets.datasource.nlp.model

import kotlinx.serialization.Serializable

@Serializable
enum class RemoteTicketsNlpSubscriptionInvoicesRequest {
    EMITTED,
    PAYMENT_COMPLETED,
    REJECTED,
    IN_LOSS,
    TO_ARCHIVE,
    ARCHIVED,
}
