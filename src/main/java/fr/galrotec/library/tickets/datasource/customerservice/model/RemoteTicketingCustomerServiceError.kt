/*
 * Maps an error body from the customer-service API; each field is nullable with a null default, so
 * missing keys stay null.
 */
package fr.galrotec.library.tickets.datasource.customerservice.model

import com.fasterxml.jackson.annotation.JsonProperty

data class RemoteTicketingCustomerServiceError(
    @JsonProperty("statusCode")
    val statusCode: Int? = null,
    @JsonProperty("error")
    val error: String? = null,
    @JsonProperty("message")
    val message: String? = null
)
