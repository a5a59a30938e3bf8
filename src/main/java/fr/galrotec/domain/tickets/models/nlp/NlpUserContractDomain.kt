/*
 * Holds one user's contract as an immutable value, grouping identity, lifecycle dates, delivery,
 * card, address, payment and subscription progress; dates are kotlin.time.Instant except the
 * subscription start bounds, which are strings.
 */
package fr.galrotec.domain.tickets.models.nlp

import kotlin.time.Instant

/**
 * Only type, contractId, scheduledActivationDate, firstName, lastName, lastSubscriptionStepReached
 * and subscriptionInitializedDate must be given; every other property defaults to null, and as a
 * data class it compares by value and changes through copy.
 */
data class NlpUserContractDomain(
  val type: String,
  val contractId: String,
  val status: NlpUserContractsStatusDomain? = null,
  val signatureDate: Instant? = null,
  val activationDate: Instant? = null,
  val scheduledActivationDate: Instant,
  val expirationDate: Instant? = null,
  val deliveryStatus: NlpUserContractsDeliveryStatusDomain? = null,
  val cardId: String? = null,
  val cardType: String? = null,
  val firstName: String,
  val lastName: String,
  val address: NlpUserContractsAddressDomain? = null,
  val paymentMean: NlpUserContractsPaymentMeanDomain? = null,
  val lastStatusUpdateDate: Instant? = null,
  val targetDate: Instant? = null,
  val targetStatus: NlpUserContractsTargetStatusDomain? = null,
  val targetReason: String? = null,
  val targetReasons: List<NlpUserContractsTargetReasonsDomain>? = null,
  val lastSubscriptionStepReached: NlpUserContractsLastSubscriptionStepReachedDomain,
  val subscriptionInitializedDate: Instant,
  val nbDaysToFinalizeSubscription: Int? = null,
  val subscriptionStartDateMin: String? = null,
  val subscriptionStartDateMax: String? = null,
  val mobilityAccountId: String? = null
)
