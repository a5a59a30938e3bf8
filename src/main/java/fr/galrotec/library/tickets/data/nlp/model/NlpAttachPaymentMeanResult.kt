/*
 * Outcomes of attaching a payment mean: success, invalid token, or failure with a reason.
 */
package fr.galrotec.library.tickets.data.nlp.model

sealed interface NlpAttachPaymentMeanResult {
    data object Success : NlpAttachPaymentMeanResult
    data object TokenInvalid : NlpAttachPaymentMeanResult
    data class Error(val reason: String) : NlpAttachPaymentMeanResult
}
