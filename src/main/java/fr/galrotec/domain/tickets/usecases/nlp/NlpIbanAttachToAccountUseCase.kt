/*
 * Declares a use case that attaches an IBAN to the account, by payment-mean id and optional label,
 * and succeeds with Unit.
 */
package fr.galrotec.domain.tickets.usecases.nlp

import fr.galrotec.library.core.domain.usecase.EitherUseCaseWithParams

interface NlpIbanAttachToAccountUseCase : EitherUseCaseWithParams<NlpIbanAttachToAccountUseCase.Params, Unit, NlpIbanAttachToAccountUseCase.Cause> {

    data class Params(val paymentMeanId: Long, val ibanLabel: String?)

    sealed interface Cause {
        /**
         * This Error has no reason field, and the token failure here is named TokenInvalid.
         */
        data object Error : Cause
        data object TokenInvalid : Cause
        data object MissingContractId : Cause
    }
}
