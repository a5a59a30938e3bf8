/*
 * Outcome of creating a subscription: the created subscription on success, a token-invalid case
 * with no data, or an error reason.
 */
package fr.galrotec.library.tickets.data.nlp.model

import fr.galrotec.domain.tickets.models.nlp.NlpCreateSubscriptionDomain

sealed interface NlpUserCreateSubscriptionResult {
    data class Success(
        val subscription: NlpCreateSubscriptionDomain,
    ) : NlpUserCreateSubscriptionResult

    /**
     * As a data object, every token-invalid result is one shared instance.
     */
    data object TokenInvalid : NlpUserCreateSubscriptionResult

    data class Error(
        val reason: String,
    ) : NlpUserCreateSubscriptionResult
}
