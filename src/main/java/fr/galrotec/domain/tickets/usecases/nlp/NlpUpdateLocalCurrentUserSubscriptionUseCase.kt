/*
 * Declares a use case contract that takes no parameters and yields Unit. It fails with
 * MissingSubscriptionId, InvalidToken or an Error carrying a reason text.
 */
package fr.galrotec.domain.tickets.usecases.nlp

import fr.galrotec.library.core.domain.usecase.EitherUseCaseNoParams

interface NlpUpdateLocalCurrentUserSubscriptionUseCase :
    EitherUseCaseNoParams<
        Unit,
        NlpUpdateLocalCurrentUserSubscriptionUseCase.Cause
        > {
    sealed interface Cause {
        data object MissingSubscriptionId : Cause

        data object InvalidToken : Cause

        data class Error(
            val reason: String,
        ) : Cause
    }
}
