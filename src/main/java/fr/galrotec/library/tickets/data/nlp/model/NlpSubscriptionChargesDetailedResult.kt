/*
 * Wraps the result of fetching detailed subscription charges: Success holds the list of domain
 * journeys, Error a reason string and TokenInvalid nothing, so a when must cover all three.
 */
package fr.galrotec.library.tickets.data.nlp.model

import fr.galrotec.domain.tickets.models.nlp.NlpSubscriptionChargesJourneyDomain

sealed interface NlpSubscriptionChargesDetailedResult {
    /**
     * Success
     */
    data class Success(
        val journeys: List<NlpSubscriptionChargesJourneyDomain>
    ) : NlpSubscriptionChargesDetailedResult

    /**
     * Token invalid
     */
    data object TokenInvalid : NlpSubscriptionChargesDetailedResult

    /**
     * Error
     */
    data class Error(val reason: String) : NlpSubscriptionChargesDetailedResult
}
