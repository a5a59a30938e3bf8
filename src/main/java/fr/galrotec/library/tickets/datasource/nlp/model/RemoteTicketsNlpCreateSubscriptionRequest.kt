/*
 * Serializable holder of subscription-creation values, with every date kept as a plain string and
 * cardId as the only nullable field.
 */
package fr.galrotec.library.tickets.datasource.nlp.model

import kotlinx.serialization.Serializable

/**
 * No property has a default value, so callers must supply all eight when constructing it.
 */
@Serializable
internal data class RemoteTicketsNlpCreateSubscriptionRequest(
    val serviceOffer: String,
    val accountType: RemoteTicketsNlpCreateSubscriptionAccountType,
    val validityStartDate: String,
    val targetMediaType: RemoteTargetMediaType,
    val cardId: String?,
    val subscriptionStartDateMin: String,
    val subscriptionStartDateMax: String,
    val lastSubscriptionStepReached: RemoteTicketsNlpCreateSubscriptionLastSubscriptionStepReached,
)
