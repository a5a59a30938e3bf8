/*
 * Bundles a refund type, card id, card binary record and ceb into a single object that
 * kotlinx.serialization encodes and decodes.
 */
package fr.galrotec.library.tickets.datasource.customerservice.model

import kotlinx.serialization.Serializable

@Serializable
data class RemoteTicketsCsRefundableItemsRequest(
    val refundType: RemoteTicketsCustomerServiceRefundType,
    val cardId: String,
    val cardBinaryRecord: RemoteCardBinaryRecord,
    val ceb: String,
)
