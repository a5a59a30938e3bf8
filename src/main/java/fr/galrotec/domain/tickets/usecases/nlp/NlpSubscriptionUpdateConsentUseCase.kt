/*
 * Declares a use case that takes a chosen data retention period and returns the resulting consent
 * data, or a Cause.
 */
package fr.galrotec.domain.tickets.usecases.nlp

import fr.galrotec.domain.tickets.models.nlp.DataRetentionDurationConsentDomain
import fr.galrotec.domain.tickets.models.nlp.NlpUserConsentDomain
import fr.galrotec.library.core.domain.usecase.EitherUseCaseWithParams

interface NlpSubscriptionUpdateConsentUseCase :
    EitherUseCaseWithParams<NlpSubscriptionUpdateConsentUseCase.Param, NlpUserConsentDomain, NlpSubscriptionUpdateConsentUseCase.Cause> {
    /**
     * The consent period to send, wrapped in Param so the use case keeps one typed input.
     */
    data class Param(val period: DataRetentionDurationConsentDomain)

    /**
     * Same three cases as the consent read use case, but declared as its own type, so the two
     * Cause hierarchies don't mix.
     */
    sealed interface Cause {
        data class Error(val reason: String) : Cause
        data object TokenInvalid : Cause
        data object MissingUserId : Cause
    }
}
