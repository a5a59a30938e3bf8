/*
 * Holds one journey's subscription charges as decoded by kotlinx.serialization: date strings, an
 * integer amount, a discount reason and a list of travels.
 */
package fr.galrotec.library.tickets.datasource.nlp.model

import kotlinx.serialization.Serializable

/**
 * Only endDate has a default, so input may omit it; missing any other field fails decoding.
 */
@Serializable
data class RemoteTicketsNlpSubscriptionChargesJourney(
    val beginDate: String,
    val endDate: String? = null,
    val journeyAmount: Int,
    val discountReason: RemoteTicketsNlpSubscriptionChargesDiscountReason,
    val travels: List<RemoteTicketsNlpSubscriptionChargesJourneyTravel>,
)
