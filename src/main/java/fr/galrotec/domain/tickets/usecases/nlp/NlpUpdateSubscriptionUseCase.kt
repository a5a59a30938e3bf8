/*
 * Declares a use case contract that takes an optional validity date and yields Unit. It fails with
 * TokenInvalid or with an Error carrying a reason.
 */
package fr.galrotec.domain.tickets.usecases.nlp

import fr.galrotec.library.core.domain.usecase.EitherUseCaseWithParams
import kotlin.time.Instant

interface NlpUpdateSubscriptionUseCase :
    EitherUseCaseWithParams<
        NlpUpdateSubscriptionUseCase.Param,
        Unit,
        NlpUpdateSubscriptionUseCase.Cause
        > {
    sealed interface Cause {
        data object TokenInvalid : Cause

        data class Error(
            val reason: String,
        ) : Cause
    }

    // validityDate defaults to null, so Param() can be built without giving a date.
    data class Param(
        val validityDate: Instant? = null,
    )
}
