package fr.galrotec.library.tickets.datasource.customerservice.model

import kotlinx.serialization.Serializable

/**
 * Represents an auto-refund request to be used with the customer service.
 */
@Serializable
data class RemoteTicketsCsAutoRefundRequest(
    val refundType: RemoteTicketsCustomerServiceRefundType
)
