/*
 * Declares a use case with no parameters that returns the user's consent data, or a Cause on
 * failure.
 */
package fr.galrotec.domain.tickets.usecases.nlp

import fr.galrotec.domain.tickets.models.nlp.NlpUserConsentDomain
import fr.galrotec.library.core.domain.usecase.EitherUseCaseNoParams

interface NlpSubscriptionGetConsentUseCase :
    EitherUseCaseNoParams<NlpUserConsentDomain, NlpSubscriptionGetConsentUseCase.Cause> {
    /**
     * TokenInvalid and MissingUserId are data-free objects, so they compare by identity; Error is
     * the only case with a reason.
     */
    sealed interface Cause {
        data class Error(val reason: String) : Cause
        data object TokenInvalid : Cause
        data object MissingUserId : Cause
    }
}
