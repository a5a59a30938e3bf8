/*
 * Wraps the result of fetching a subscription charges summary: Success holds one domain summary,
 * Error a reason string and TokenInvalid nothing, so a when must cover all three.
 */
package fr.galrotec.library.tickets.data.nlp.model

import fr.galrotec.domain.tickets.models.nlp.NlpSubscriptionChargesSummaryDomain

sealed interface NlpSubscriptionChargesSummaryResult {
    /**
     * Success
     */
    data class Success(
        val chargesSummary: NlpSubscriptionChargesSummaryDomain
    ) : NlpSubscriptionChargesSummaryResult

    /**
     * Token invalid
     */
    data object TokenInvalid : NlpSubscriptionChargesSummaryResult

    /**
     * Error
     */
    data class Error(val reason: String) : NlpSubscriptionChargesSummaryResult
}
