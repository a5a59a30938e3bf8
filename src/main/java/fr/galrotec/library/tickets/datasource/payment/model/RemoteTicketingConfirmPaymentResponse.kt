/*
 * Jackson-mapped response whose extOrderId and operationId both default to null, so either may be
 * absent.
 */
package fr.galrotec.library.tickets.datasource.payment.model

import com.fasterxml.jackson.annotation.JsonProperty

data class RemoteTicketingConfirmPaymentResponse(
    @JsonProperty("extOrderId")
    val extOrderId: String? = null,
    @JsonProperty("operationId")
    val operationId: String? = null,
)
