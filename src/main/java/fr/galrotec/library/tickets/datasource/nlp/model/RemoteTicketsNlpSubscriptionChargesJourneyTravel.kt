/*
 * Journey record with begin and end points and a pricing mode.
 */
package fr.galrotec.library.tickets.datasource.nlp.model

import kotlinx.serialization.Serializable

/**
 * Omitted end fields decode as null through their defaults.
 */
@Serializable
data class RemoteTicketsNlpSubscriptionChargesJourneyTravel(
    val beginDate: String,
    val beginStation: String,
    val endDate: String? = null,
    val endStation: String? = null,
    val pricingMode: RemoteTicketsNlpSubscriptionChargesMode,
)
