/*
 * Holds one leg of a journey: its mode, start time and station, plus an optional end time and
 * station.
 */
package fr.galrotec.domain.tickets.models.nlp

import kotlin.time.Instant

data class NlpSubscriptionChargesJourneySegmentDomain(
    val mode: NlpSubscriptionChargesJourneyModeDomain,
    val beginDate: Instant,
    val beginStation: String,
    val endDate: Instant?,
    val endStation: String?,
)
