/*
 * Holds a user's current contract id, with optional activation date, charges summary and
 * in-progress contract.
 */
package fr.galrotec.domain.tickets.models.nlp

import kotlin.time.Instant

data class NlpCurrentUserContractDomain(
    val contractId: String,
    val scheduledActivationDate: Instant?,
    val chargesSummaryDomain: NlpSubscriptionChargesSummaryDomain?,
    val inProgressContract: NlpUserContractDomain?,
)
