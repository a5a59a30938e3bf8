/*
 * Serializable reply to subscription creation: a required numeric subscriptionId, plus cardId and
 * validityStartDate, either of which may be null.
 */
package fr.galrotec.library.tickets.datasource.nlp.model

import kotlinx.serialization.Serializable

@Serializable
data class RemoteTicketsNlpCreateSubscriptionResponse(
    val subscriptionId: Long,
    val cardId: String?,
    val validityStartDate: String?
)
