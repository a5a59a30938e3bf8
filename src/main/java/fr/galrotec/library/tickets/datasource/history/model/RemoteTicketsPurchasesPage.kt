/*
 * Serializable paging data holding an offset and a total element count, both required when
 * decoding.
 */
package fr.galrotec.library.tickets.datasource.history.model

import kotlinx.serialization.Serializable

@Serializable
data class RemoteTicketsPurchasesPage(
    val offset: Int,
    val totalElements: Int
)
