/*
 * Holds the step to reach, the target media type and the calling channel of a subscription step
 * control request, together with two optional values.
 */
package fr.galrotec.library.tickets.datasource.nlp.model

import kotlinx.serialization.Serializable

/**
 * The user interface action and the media serial number are nullable, so a request may carry null
 * for either.
 */
@Serializable
data class RemoteTicketsNlpSubscriptionStepControlRequest(
    val subscriptionStepToReach: RemoteNlpUserContractsLastSubscriptionStepReached,
    val userInterfaceAction: RemoteTicketsNlpSubscriptionStepControlUserInterfaceAction?,
    val targetMediaType: RemoteTargetMediaType,
    val mediaSerialNumber: String?,
    val callingChannel: RemoteTicketsNlpSubscriptionStepControlCallingChannel
)
