/*
 * Declares a use case that takes the user's agreement choice and returns Unit on success, or a
 * Cause.
 */
package fr.galrotec.domain.tickets.usecases.nlp

import fr.galrotec.library.core.domain.usecase.EitherUseCaseWithParams

interface NlpSubscriptionSignContractUseCase :
    EitherUseCaseWithParams<NlpSubscriptionSignContractUseCase.Params, Unit, NlpSubscriptionSignContractUseCase.Cause> {
    /**
     * agree is the single input passed to the use case, wrapped in Params.
     */
    data class Params(val agree: Boolean)
    sealed interface Cause {
        data class Error(val reason: String) : Cause
        data object InvalidToken : Cause
    }
}
