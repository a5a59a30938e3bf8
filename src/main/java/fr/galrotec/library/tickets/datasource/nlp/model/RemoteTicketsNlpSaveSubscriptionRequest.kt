package fr.galrotec.library.tickets.datasource.nlp.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * NLP subscription save request.
 */
@Serializable
data class RemoteTicketsNlpSaveSubscriptionRequest(
    /**
     * Subscription validity start date
     */
    @SerialName(value = "validityStartDate")
    val validityStartDate: String?,
    /**
     * Did user consent to store its usage ?
     */
    @SerialName(value = "usageConsent")
    val usageConsent: Boolean?,
    /**
     * Selected media type
     */
    @SerialName(value = "targetMediaType")
    val targetMediaType: RemoteTargetMediaType?,
    /**
     * Card id
     */
    @SerialName(value = "cardId")
    val cardId: String?,
    /**
     * Minimum date from when the contract can be subscribed
     */
    @SerialName(value = "subscriptionStartDateMin")
    val subscriptionStartDateMin: String?,
    /**
     * Maximum from when the contract can be subscribed
     */
    @SerialName(value = "subscriptionStartDateMax")
    val subscriptionStartDateMax: String?,
    /**
     * Last reached step
     */
    @SerialName(value = "lastSubscriptionStepReached")
    val lastSubscriptionStepReached: RemoteNlpUserContractsLastSubscriptionStepReached?,
    /**
     * Indicates if the contract should be generated.
     */
    @SerialName(value = "generateContract")
    val generateContract: Boolean?,
)
