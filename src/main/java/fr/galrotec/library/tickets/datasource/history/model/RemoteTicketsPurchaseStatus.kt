/*
 * Serializable purchase states; with no serial names given, decoding expects these exact constant
 * names.
 */
package fr.galrotec.library.tickets.datasource.history.model

import kotlinx.serialization.Serializable

@Serializable
enum class RemoteTicketsPurchaseStatus {
    PENDING_OPERATION,
    PENDING_REFUND,
    DELIVERED,
    REFUND,
    REFUND_REJECTED
}
