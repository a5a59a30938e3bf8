/*
 * Wraps a list of RemoteTicketsCsRefundableItems, which kotlinx.serialization writes under the key
 * refundableItems.
 */
package fr.galrotec.library.tickets.datasource.customerservice.model

import kotlinx.serialization.Serializable

@Serializable
data class RemoteTicketsCsRefundableItemsResponse(
    val refundableItems: List<RemoteTicketsCsRefundableItems>,
)
