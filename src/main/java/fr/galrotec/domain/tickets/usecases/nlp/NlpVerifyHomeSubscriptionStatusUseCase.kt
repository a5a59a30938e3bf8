/*
 * Declares a use case contract that takes a current Calypso id and yields a
 * NlpHomeSubscriptionStatus. InformationNotFound is its only failure value.
 */
package fr.galrotec.domain.tickets.usecases.nlp

import fr.galrotec.domain.tickets.models.nlp.NlpHomeSubscriptionStatus
import fr.galrotec.library.core.domain.usecase.EitherUseCaseWithParams

interface NlpVerifyHomeSubscriptionStatusUseCase :
    EitherUseCaseWithParams<
        NlpVerifyHomeSubscriptionStatusUseCase.Params,
        NlpHomeSubscriptionStatus,
        NlpVerifyHomeSubscriptionStatusUseCase.Error
        > {
    sealed interface Error {
        /**
         * This is a plain object, not a data object, so it keeps the default toString.
         */
        object InformationNotFound : Error
    }

    data class Params(
        val currentCalypsoId: String,
    )
}
