/*
 * Error body decoded with kotlinx.serialization; every field is optional and defaults to null.
 */
package fr.galrotec.library.tickets.datasource.common.model

import kotlinx.serialization.Serializable

@Serializable
data class RemoteTicketsSisErrorResponse(
    val code: String? = null,
    val message: String? = null,
    val details: String? = null,
)
