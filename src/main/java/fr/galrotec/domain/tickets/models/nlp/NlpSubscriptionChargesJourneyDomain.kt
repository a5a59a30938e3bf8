/*
 * Holds one charged journey with its start time, optional end time, integer amount, free flag and
 * segments.
 */
package fr.galrotec.domain.tickets.models.nlp

import kotlin.time.Instant

data class NlpSubscriptionChargesJourneyDomain(
    val beginDate: Instant,
    val endDate: Instant?,
    val amount: Int,
    val isFree: Boolean,
    val segments: List<NlpSubscriptionChargesJourneySegmentDomain>
)
