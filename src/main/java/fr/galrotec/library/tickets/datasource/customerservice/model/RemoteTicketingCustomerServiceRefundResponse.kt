/*
 * Reply to a contract-invalidation request, carrying its operation id.
 */
package fr.galrotec.library.tickets.datasource.customerservice.model

import com.fasterxml.jackson.annotation.JsonProperty

data class RemoteTicketingCustomerServiceRefundResponse(
    @JsonProperty("operationId")
    val operationId: String,
)
