/*
 * Closed set of outcomes for a payment-means lookup, which callers can branch on exhaustively with
 * when.
 */
package fr.galrotec.library.tickets.data.nlp.model

import fr.galrotec.domain.tickets.models.nlp.PaymentMeanDomain

sealed interface NlpGetPaymentMeanResult {
    data class Success(
        val paymentMeans: List<PaymentMeanDomain>
    ): NlpGetPaymentMeanResult

    data class Error(
        val reason: String
    ): NlpGetPaymentMeanResult

    /**
     * A singleton with no payload, kept apart from Error.
     */
    data object TokenInvalid: NlpGetPaymentMeanResult
}
