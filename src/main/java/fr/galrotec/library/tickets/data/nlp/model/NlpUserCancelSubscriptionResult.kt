/*
 * Cancellation outcome: a success singleton carrying no data, an invalid token, or an error with
 * its reason.
 */
package fr.galrotec.library.tickets.data.nlp.model

sealed interface NlpUserCancelSubscriptionResult {
    data object Success : NlpUserCancelSubscriptionResult
    data class Error(val reason: String) : NlpUserCancelSubscriptionResult
    data object TokenInvalid : NlpUserCancelSubscriptionResult
}
