/*
 * Declares a use case with no parameters that yields the user's subscriptions as
 * NlpUserContractsDomain, failing with InvalidToken or an Error that holds a reason.
 */
package fr.galrotec.domain.tickets.usecases.nlp

import fr.galrotec.domain.tickets.models.nlp.NlpUserContractsDomain
import fr.galrotec.library.core.domain.usecase.EitherUseCaseNoParams

interface NlpGetUserSubscriptionsUseCase : EitherUseCaseNoParams<NlpUserContractsDomain, NlpGetUserSubscriptionsUseCase.Cause> {
    sealed interface Cause {
        data object InvalidToken : Cause
        data class Error(val reason: String) : Cause
    }
}
