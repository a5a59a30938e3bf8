/*
 * Describes one YearMonth's charges: whether it is the current or an allowed month, an optional
 * summary and its journeys.
 */
package fr.galrotec.domain.tickets.models.nlp

import kotlinx.datetime.YearMonth

data class NlpSubscriptionChargesDomain(
    val isCurrentMonth: Boolean,
    val isMonthAllowed: Boolean,
    val yearMonth: YearMonth,
    val summary: NlpSubscriptionChargesSummaryDomain?,
    val journeys: List<NlpSubscriptionChargesJourneyDomain>,
)
