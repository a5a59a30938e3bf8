/*
 * Serializable model pairing a list of remote ticket purchase orders with its page details.
 */
package fr.galrotec.library.tickets.datasource.history.model

import kotlinx.serialization.Serializable

@Serializable
data class RemoteTicketsPurchasesResult(
    val orders: List<RemoteTicketsPurchase>,
    val page: RemoteTicketsPurchasesPage
)
