/*
 * JSON body for a contract-invalidation refund, naming the card, contract, order and after-sale
 * operation.
 */
package fr.galrotec.library.tickets.datasource.customerservice.model

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every field is non-null, so each must be supplied; refundType is written as its key string, such
 * as UserRequest.
 */
data class RemoteTicketingCustomerServiceRefundRequest(
    @JsonProperty("cardId")
    val cardId: String,
    @JsonProperty("contractId")
    val contractId: String,
    @JsonProperty("extOrderId")
    val extOrderId: String,
    @JsonProperty("contractAfterSaleOperationId")
    val contractAfterSaleOperationId: String,
    @JsonProperty("amount")
    val amount: Int,
    @JsonProperty("refundType")
    val refundType: RemoteTicketingCustomerServiceRefundType,
)
