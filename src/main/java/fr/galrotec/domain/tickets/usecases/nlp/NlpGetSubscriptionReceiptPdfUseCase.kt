/*
 * Declares a use case that takes an NlpReceiptTravelProofId and yields the subscription receipt
 * PDF as a String, or a Cause.
 */
package fr.galrotec.domain.tickets.usecases.nlp

import fr.galrotec.library.core.domain.usecase.EitherUseCaseWithParams

interface NlpGetSubscriptionReceiptPdfUseCase : EitherUseCaseWithParams<NlpReceiptTravelProofId, String, NlpGetSubscriptionReceiptPdfUseCase.Cause> {

    /**
     * Failure is either an invalid token or an error with a free-text reason.
     */
    sealed interface Cause {
        data class Error(val reason: String) : Cause
        data object InvalidToken : Cause
    }
}
