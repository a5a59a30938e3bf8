/*
 * Wraps the result of fetching subscription invoices: Success holds the list of domain invoices,
 * Error a reason string and TokenInvalid nothing, so a when must cover all three.
 */
package fr.galrotec.library.tickets.data.nlp.model

import fr.galrotec.domain.tickets.models.nlp.NlpSubscriptionInvoiceDomain

sealed interface NlpSubscriptionInvoicesResult {
    /**
     * Success
     */
    data class Success(
        val invoices: List<NlpSubscriptionInvoiceDomain>
    ) : NlpSubscriptionInvoicesResult

    /**
     * Token invalid
     */
    data object TokenInvalid : NlpSubscriptionInvoicesResult

    /**
     * Error
     */
    data class Error(val reason: String) : NlpSubscriptionInvoicesResult
}
