/*
 * Declares a use case contract that starts a subscription from an optional start instant and
 * yields Unit. It fails with InvalidToken or with an Error carrying a reason.
 */
package fr.galrotec.domain.tickets.usecases.nlp

import fr.galrotec.library.core.domain.usecase.EitherUseCaseWithParams
import kotlin.time.Instant

interface NlpUserStartSubscriptionUseCase :
    EitherUseCaseWithParams<
        NlpUserStartSubscriptionUseCase.Params,
        Unit,
        NlpUserStartSubscriptionUseCase.Cause
        > {
    sealed interface Cause {
        data object InvalidToken : Cause

        data class Error(
            val reason: String,
        ) : Cause
    }

    // validityStartDate has no default, so every caller must pass it, even when the value is null.
    data class Params(
        val validityStartDate: Instant?,
    )
}
