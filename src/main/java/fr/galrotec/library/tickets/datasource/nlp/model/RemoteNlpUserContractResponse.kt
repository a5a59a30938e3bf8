/*
 * Holds one user contract as read from the remote source through kotlinx.serialization. Dates stay
 * as raw strings with no parsing here, and status, address, payment and step values use their own
 * types.
 */
package fr.galrotec.library.tickets.datasource.nlp.model

import kotlinx.serialization.Serializable

/**
 * Fields with no default (type, contractId, scheduledActivationDate, firstName, lastName,
 * lastSubscriptionStepReached, subscriptionInitializedDate, targetMediaType) must be in the input,
 * or decoding fails. Every other field is null when absent.
 */
@Serializable
data class RemoteNlpUserContractResponse(
    val type: String,
    val contractId: Long,
    val status: RemoteNlpUserContractsStatus? = null,
    val signatureDate : String? = null,
    val activationDate: String? = null,
    val scheduledActivationDate: String,
    val expirationDate : String? = null,
    val deliveryStatus: RemoteNlpUserContractsDeliveryStatus? = null,
    val cardId: String? = null,
    val cardType: String? = null,
    val firstName: String,
    val lastName: String,
    val address: RemoteNlpUserContractsAddress? = null,
    val paymentMean : RemoteNlpUserContractsPaymentMean? = null,
    val lastStatusUpdateDate: String? = null,
    val targetDate: String? = null,
    val targetStatus: RemoteNlpUserContractsTargetStatus? = null,
    val targetReason: String? = null,
    val targetReasons : List<RemoteNlpUserContractsTargetReasons>? = null,
    val lastSubscriptionStepReached: RemoteNlpUserContractsLastSubscriptionStepReached,
    val subscriptionInitializedDate: String,
    val nbDaysToFinalizeSubscription: Int? = null,
    val targetMediaType: RemoteTargetMediaType,
    val subscriptionStartDateMin: String? = null,
    val subscriptionStartDateMax: String? = null,
    val mobilityAccountId : String? = null,
)
