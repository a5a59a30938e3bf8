/*
 * Models an error body from the account service; every field defaults to null, so missing keys
 * still deserialize.
 */
package fr.galrotec.library.tickets.datasource.account.model

import com.fasterxml.jackson.annotation.JsonAlias
import com.fasterxml.jackson.annotation.JsonProperty

data class RemoteTicketsAccountError(
    @JsonProperty("error") val error: String? = null,
    @JsonAlias("error_description", "errorDescription") val errorDescription: String? = null,
    @JsonProperty("field") val field: String? = null,
    @JsonProperty("errors") val errors: List<RemoteTicketsAccountError>? = null
)
