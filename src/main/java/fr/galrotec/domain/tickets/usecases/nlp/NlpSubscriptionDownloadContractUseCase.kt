/*
 * Declares a use case with no parameters that yields the contract as a String, or a Cause.
 */
package fr.galrotec.domain.tickets.usecases.nlp

import fr.galrotec.library.core.domain.usecase.EitherUseCaseNoParams

interface NlpSubscriptionDownloadContractUseCase :
    EitherUseCaseNoParams<String, NlpSubscriptionDownloadContractUseCase.Cause> {
    /**
     * InvalidToken is separate from the general Error case, so callers can match it on its own.
     */
    sealed interface Cause {
        data class Error(val reason: String) : Cause
        data object InvalidToken : Cause
    }
}
