/*
 * Outcomes of allowing a subscription to resume: success, invalid token, refusal, or failure with
 * a text reason.
 */
package fr.galrotec.library.tickets.data.nlp.model

sealed interface NlpAllowSubscriptionResumeResult {
    data object Success : NlpAllowSubscriptionResumeResult
    data object TokenInvalid : NlpAllowSubscriptionResumeResult
    data object NotAllowed : NlpAllowSubscriptionResumeResult
    data class Error(val reason: String) : NlpAllowSubscriptionResumeResult
}
