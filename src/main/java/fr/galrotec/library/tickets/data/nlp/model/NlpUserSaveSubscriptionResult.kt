/*
 * Outcome of saving a subscription, where Success carries no data and only Error holds a reason.
 */
package fr.galrotec.library.tickets.data.nlp.model

sealed interface NlpUserSaveSubscriptionResult {
    data object Success : NlpUserSaveSubscriptionResult
    data object TokenInvalid : NlpUserSaveSubscriptionResult
    data class Error(val reason: String) : NlpUserSaveSubscriptionResult
}
