package fr.galrotec.library.tickets.datasource.payment.model

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Remote DTO
 */
data class RemoteTicketingBasket(
    @JsonProperty("totalAmount") val totalAmount: Int,
    @JsonProperty("items") val items: List<RemoteTicketingBasketItem>,
)
