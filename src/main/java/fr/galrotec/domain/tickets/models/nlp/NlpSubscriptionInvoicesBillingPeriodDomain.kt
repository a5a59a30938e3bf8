/*
 * Serializable pair of instants bounding a billing period, first and last day.
 */
package fr.galrotec.domain.tickets.models.nlp

import kotlin.time.Instant
import kotlinx.serialization.Serializable

@Serializable
data class NlpSubscriptionInvoicesBillingPeriodDomain(
    val firstDay: Instant,
    val lastDay: Instant,
)
