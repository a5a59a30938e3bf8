/*
 * Holds an error body from the SIS ticketing service; code, message and details are nullable with
 * null defaults, so absent keys stay null.
 */
package fr.galrotec.library.tickets.datasource.common.model

import com.fasterxml.jackson.annotation.JsonProperty

data class RemoteTicketingSisErrorResponse(
    @JsonProperty("code")
    val code: String? = null,
    @JsonProperty("message")
    val message: String? = null,
    @JsonProperty("details")
    val details: String? = null
)
