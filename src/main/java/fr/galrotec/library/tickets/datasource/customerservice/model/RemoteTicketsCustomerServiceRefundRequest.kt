package fr.galrotec.library.tickets.datasource.customerservice.model

import kotlinx.serialization.Serializable

/**
 * Request for a refund.
 */
@Serializable
data class RemoteTicketsCustomerServiceRefundRequest(
    val extOrderId: String,
    val contractAfterSaleOperationId: String,
    val refundableAmount: Int,
    val refundType: RemoteTicketsCustomerServiceRefundType,
    val ceb: String,
)
