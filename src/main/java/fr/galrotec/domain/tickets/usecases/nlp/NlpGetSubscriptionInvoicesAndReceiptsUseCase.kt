/*
 * Declares a parameterless contract that returns NlpSubscriptionInvoicesAndReceiptsDomain on
 * success and fails only with InvalidToken or an Error carrying a reason.
 */
package fr.galrotec.domain.tickets.usecases.nlp

import fr.galrotec.domain.tickets.models.nlp.NlpSubscriptionInvoicesAndReceiptsDomain
import fr.galrotec.library.core.domain.usecase.EitherUseCaseNoParams

interface NlpGetSubscriptionInvoicesAndReceiptsUseCase :
    EitherUseCaseNoParams<NlpSubscriptionInvoicesAndReceiptsDomain, NlpGetSubscriptionInvoicesAndReceiptsUseCase.Cause> {
    /**
     * Sealed, so a when over it covers every case with these two branches.
     */
    sealed interface Cause {
        data object InvalidToken : Cause
        data class Error(val reason: String) : Cause
    }
}
