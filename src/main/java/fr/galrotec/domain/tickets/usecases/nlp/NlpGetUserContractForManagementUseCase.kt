/*
 * Declares a use case with no parameters that yields the current user's contract for management as
 * an NlpCurrentUserContractDomain, or a Cause.
 */
package fr.galrotec.domain.tickets.usecases.nlp

import fr.galrotec.domain.tickets.models.nlp.NlpCurrentUserContractDomain
import fr.galrotec.library.core.domain.usecase.EitherUseCaseNoParams

interface NlpGetUserContractForManagementUseCase : EitherUseCaseNoParams<NlpCurrentUserContractDomain, NlpGetUserContractForManagementUseCase.Cause> {

    /**
     * Callers can tell an invalid token apart from any other error.
     */
    sealed interface Cause {
        data class Error(val reason: String) : Cause
        data object InvalidToken : Cause
    }
}
