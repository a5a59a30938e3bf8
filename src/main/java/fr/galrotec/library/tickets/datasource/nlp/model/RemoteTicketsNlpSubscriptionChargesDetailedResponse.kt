/*
 * A serializable wrapper whose only content is the list of subscription charge journeys.
 */
package fr.galrotec.library.tickets.datasource.nlp.model

import kotlinx.serialization.Serializable

@Serializable
data class RemoteTicketsNlpSubscriptionChargesDetailedResponse(
    val journeys: List<RemoteTicketsNlpSubscriptionChargesJourney>,
)
