/*
 * Declares a charges-summary contract that takes a bare Boolean input and returns
 * NlpSubscriptionChargesSummaryDomain on success, with failures confined to the sealed Cause.
 */
package fr.galrotec.domain.tickets.usecases.nlp

import fr.galrotec.domain.tickets.models.nlp.NlpSubscriptionChargesSummaryDomain
import fr.galrotec.library.core.domain.usecase.EitherUseCaseWithParams

interface NlpGetChargesSummaryUseCase :
    EitherUseCaseWithParams<Boolean, NlpSubscriptionChargesSummaryDomain, NlpGetChargesSummaryUseCase.Cause> {
    /**
     * Each failure is either an invalid token or an error with text.
     */
    sealed interface Cause {
        data object InvalidToken : Cause
        data class Error(val reason: String) : Cause
    }
}
