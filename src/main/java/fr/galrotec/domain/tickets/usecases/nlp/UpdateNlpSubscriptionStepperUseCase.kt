/*
 * Declares a use case contract that takes one confirmed step and whether that step was validated.
 * It yields a map from NlpSubscriptionStepType to StepStatus, or fails with NetworkError,
 * GenericError or AllStepsCompleted, none of which carries data.
 */
package fr.galrotec.domain.tickets.usecases.nlp

import fr.galrotec.domain.tickets.models.nlp.NlpSubscriptionStepType
import fr.galrotec.domain.tickets.models.nlp.StepStatus
import fr.galrotec.library.core.domain.usecase.EitherUseCaseWithParams

interface UpdateNlpSubscriptionStepperUseCase :
    EitherUseCaseWithParams<
        UpdateNlpSubscriptionStepperUseCase.Params,
        Map<NlpSubscriptionStepType, StepStatus>,
        UpdateNlpSubscriptionStepperUseCase.ErrorType
        > {
    sealed interface ErrorType {
        data object NetworkError : ErrorType

        data object GenericError : ErrorType

        /**
         * Because AllStepsCompleted is an ErrorType, callers receive it on the failure side and
         * not as a map of statuses.
         */
        data object AllStepsCompleted : ErrorType
    }

    data class Params(
        val confirmedStep: NlpSubscriptionStepType,
        val isValidated: Boolean,
    )
}
