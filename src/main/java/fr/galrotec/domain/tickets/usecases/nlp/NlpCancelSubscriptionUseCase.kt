/*
 * Declares a cancellation contract that takes no parameters, returns Unit on success and can fail
 * only with a case of the sealed Cause below.
 */
package fr.galrotec.domain.tickets.usecases.nlp

import fr.galrotec.library.core.domain.usecase.EitherUseCaseNoParams

interface NlpCancelSubscriptionUseCase :
    EitherUseCaseNoParams<Unit, NlpCancelSubscriptionUseCase.Cause> {
    sealed interface Cause {
        data object InvalidToken : Cause
        data class Error(val reason: String) : Cause
    }
}
