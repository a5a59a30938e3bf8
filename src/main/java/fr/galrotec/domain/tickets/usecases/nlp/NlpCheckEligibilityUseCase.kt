/*
 * Declares an eligibility check that takes a single String input and yields NlpEligibilityDomain
 * on success, with its failures confined to the sealed Cause below.
 */
package fr.galrotec.domain.tickets.usecases.nlp

import fr.galrotec.domain.tickets.models.nlp.NlpEligibilityDomain
import fr.galrotec.library.core.domain.usecase.EitherUseCaseWithParams

interface NlpCheckEligibilityUseCase :
    EitherUseCaseWithParams<String, NlpEligibilityDomain, NlpCheckEligibilityUseCase.Cause> {
    sealed interface Cause {
        data object InvalidToken : Cause
        data class Error(val reason: String) : Cause
        /**
         * Unlike Error, also carries a code alongside the reason.
         */
        data class NotEligible(val reason: String, val code: String) : Cause
    }
}
