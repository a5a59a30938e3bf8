/*
 * Serializable enum listing the two refund types used by customer-service models.
 */
package fr.galrotec.library.tickets.datasource.customerservice.model

import kotlinx.serialization.Serializable

@Serializable
enum class RemoteTicketsCustomerServiceRefundType {
    USER_REQUEST,
    DYSFUNCTION_VALIDATION,
}
