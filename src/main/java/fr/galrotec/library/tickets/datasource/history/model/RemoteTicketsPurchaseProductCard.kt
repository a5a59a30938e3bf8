/*
 * Serializable card record attached to a ticket purchase; the holder commercial id and card status
 * must be present, while the other fields default to null.
 */
package fr.galrotec.library.tickets.datasource.history.model

import kotlinx.serialization.Serializable

@Serializable
data class RemoteTicketsPurchaseProductCard(
    val cardId: String? = null,
    val validityEndDate: String? = null,
    val holderDataCommercialId: String,
    val holderDataCardStatus: String,
    val technicalMediaType: RemoteTechnicalMediaType? = null
)
