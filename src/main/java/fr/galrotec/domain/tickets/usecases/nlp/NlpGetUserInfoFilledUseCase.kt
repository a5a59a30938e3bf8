/*
 * Declares a use case with no parameters that yields NlpUserInfoDomain, with failures split so
 * callers can react to missing or unfilled user info.
 */
package fr.galrotec.domain.tickets.usecases.nlp

import fr.galrotec.domain.tickets.models.nlp.NlpUserInfoDomain
import fr.galrotec.library.core.domain.usecase.EitherUseCaseNoParams

interface NlpGetUserInfoFilledUseCase : EitherUseCaseNoParams<NlpUserInfoDomain, NlpGetUserInfoFilledUseCase.Cause> {

    enum class MissingFieldType {
        Address, PhoneNumber, Other
    }

    sealed interface Cause {
        data object InvalidToken : Cause
        data class Error(val reason: String) : Cause
        /**
         * Carries which kind of field is absent, while NotFilled carries no detail.
         */
        data class ErrorMissingField(val field: MissingFieldType) : Cause
        data object NotFilled : Cause
    }
}
