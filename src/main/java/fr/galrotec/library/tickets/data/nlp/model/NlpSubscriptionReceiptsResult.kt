/*
 * Models the outcome of fetching subscription receipts: a receipt list, an error reason, or an
 * invalid token.
 */
package fr.galrotec.library.tickets.data.nlp.model

import fr.galrotec.domain.tickets.models.nlp.NlpSubscriptionReceiptDomain

/**
 * Because it is sealed, a when over these three cases is exhaustive without an else branch.
 */
sealed interface NlpSubscriptionReceiptsResult {
    data class Success(val receipts: List<NlpSubscriptionReceiptDomain>) :
        NlpSubscriptionReceiptsResult

    data class Error(val reason: String) : NlpSubscriptionReceiptsResult
    data object TokenInvalid : NlpSubscriptionReceiptsResult
}
