package fr.galrotec.library.tickets.datasource.customerservice.model

import kotlinx.serialization.Serializable

/**
 * API error response. Contains the status code, error, and additional information.
 */
@Serializable
data class RemoteTicketsCustomerServiceError(
    val statusCode: Int? = null,
    val error: String? = null,
    val message: String? = null,
)
