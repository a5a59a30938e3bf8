/*
 * Outcome of an eligibility check; NotEligible carries both a reason and a code, while Error has
 * only a reason, and a sealed when over these four cases is exhaustive.
 */
package fr.galrotec.library.tickets.data.nlp.model

sealed interface UserSubscriptionCheckEligibilityResult {
    data object TokenInvalid : UserSubscriptionCheckEligibilityResult
    data object Success : UserSubscriptionCheckEligibilityResult
    data class NotEligible(val reason: String, val code: String) : UserSubscriptionCheckEligibilityResult
    data class Error(val reason: String) : UserSubscriptionCheckEligibilityResult
}
