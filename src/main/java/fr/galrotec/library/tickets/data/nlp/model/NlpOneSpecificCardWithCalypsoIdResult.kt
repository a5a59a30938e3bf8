/*
 * Outcomes of reading one card's contracts by its Calypso ID, as a closed set that callers match
 * with when.
 */
package fr.galrotec.library.tickets.data.nlp.model

import fr.galrotec.domain.tickets.models.nlp.NlpContractsFromOneCardDomain

sealed interface NlpOneSpecificCardWithCalypsoIdResult {
    data class Success(
        val cardContent: NlpContractsFromOneCardDomain
    ): NlpOneSpecificCardWithCalypsoIdResult

    data class Error(
        val reason: String
    ): NlpOneSpecificCardWithCalypsoIdResult

    /**
     * A singleton with no reason text, unlike Error.
     */
    data object TokenInvalid: NlpOneSpecificCardWithCalypsoIdResult
}
