/*
 * Declares a use case that takes an optional contract id and succeeds with Unit, so only the Cause
 * tells the caller what went wrong.
 */
package fr.galrotec.domain.tickets.usecases.nlp

import fr.galrotec.library.core.domain.usecase.EitherUseCaseWithParams

interface NlpGetUserContractsFromAccountUseCase : EitherUseCaseWithParams<NlpGetUserContractsFromAccountUseCase.Params, Unit, NlpGetUserContractsFromAccountUseCase.Cause> {

    data class Params(val contractId: String?)

    sealed interface Cause {
        data object InvalidToken : Cause
        data class Error(val reason: String) : Cause
        /**
         * NoContractFound and SeveralContractsFound separate the zero-match case from the
         * many-match case.
         */
        data object NoContractFound : Cause
        data object SeveralContractsFound : Cause
    }
}
