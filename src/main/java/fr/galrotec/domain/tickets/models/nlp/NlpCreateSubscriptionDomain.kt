/*
 * Pairs a required subscription id with a nullable card id and validity start instant.
 */
package fr.galrotec.domain.tickets.models.nlp

import kotlin.time.Instant

data class NlpCreateSubscriptionDomain(
    val subscriptionId: String,
    val cardId: String?,
    val validityStartDate: Instant?
)
