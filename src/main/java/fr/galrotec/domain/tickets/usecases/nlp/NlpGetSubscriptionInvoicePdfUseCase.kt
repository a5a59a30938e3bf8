/*
 * Declares a contract that takes an NlpInvoiceBillId and returns a String on success, or one of
 * two Cause failures.
 */
package fr.galrotec.domain.tickets.usecases.nlp

import fr.galrotec.library.core.domain.usecase.EitherUseCaseWithParams

interface NlpGetSubscriptionInvoicePdfUseCase :
    EitherUseCaseWithParams<NlpInvoiceBillId, String, NlpGetSubscriptionInvoicePdfUseCase.Cause> {

    sealed interface Cause {
        data object InvalidToken : Cause
        data class Error(val reason: String) : Cause
    }

}
