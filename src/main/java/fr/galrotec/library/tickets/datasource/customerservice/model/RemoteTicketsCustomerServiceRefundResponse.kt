/*
 * Serializable reply to a customer-service refund request, carrying only the operation identifier.
 */
package fr.galrotec.library.tickets.datasource.customerservice.model

import kotlinx.serialization.Serializable

@Serializable
internal data class RemoteTicketsCustomerServiceRefundResponse(
    val operationId: String
)
