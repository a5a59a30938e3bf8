/*
 * Holds a saved subscription's id, plus an optional card id and an optional validity start date
 * kept as a string.
 */
package fr.galrotec.library.tickets.datasource.nlp.model

import kotlinx.serialization.Serializable

@Serializable
data class RemoteTicketsNlpSaveSubscriptionResponse(
    val subscriptionId: Long,
    val cardId: String?,
    val validityStartDate: String?,
)
