/*
 * Body sent by askPayment; each field is written under the JSON key named in its @JsonProperty.
 */
package fr.galrotec.library.tickets.datasource.payment.model

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only paymentMeans may be null; every other field must be supplied.
 */
data class RemoteTicketingAskPaymentRequest(
    @JsonProperty("basket") val basket: RemoteTicketingBasket,
    @JsonProperty("cardId") val cardId: String,
    @JsonProperty("email") val email: String,
    @JsonProperty("returnUrl") val returnUrl: String,
    @JsonProperty("cancelUrl") val cancelUrl: String,
    @JsonProperty("paymentMeans") val paymentMeans: List<String>?,
)
