/*
 * Holds a charges summary: the journey count plus the journey, capping and overall amounts as
 * integers.
 */
package fr.galrotec.domain.tickets.models.nlp

data class NlpSubscriptionChargesSummaryDomain(
    val journeysNumber: Int,
    val journeyTotalAmount: Int,
    val cappingTotalAmount: Int,
    val totalAmount: Int
)
