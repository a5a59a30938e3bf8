/*
 * Recomputes the subscription stepper's step statuses after a step is confirmed or revisited, then
 * saves them through the repository. It copies the repository's current map, edits the copy and
 * sends it with updateStep. A failure with an IOException becomes NetworkError and any other
 * failure becomes GenericError. A successful result that reports completion becomes
 * AllStepsCompleted; otherwise the returned steps are passed on.
 */
package fr.galrotec.library.tickets.data.nlp.usecase

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import fr.galrotec.domain.tickets.models.nlp.NlpSubscriptionStepType
import fr.galrotec.domain.tickets.models.nlp.StepStatus
import fr.galrotec.domain.tickets.models.nlp.currentStep
import fr.galrotec.domain.tickets.models.nlp.getNextIncompleteStep
import fr.galrotec.domain.tickets.usecases.nlp.UpdateNlpSubscriptionStepperUseCase
import fr.galrotec.library.tickets.data.nlp.model.UpdateSubscriptionStepsResult
import fr.galrotec.library.tickets.data.nlp.repository.NlpSubscriptionStepsRepository
import java.io.IOException
import javax.inject.Inject

class UpdateNlpSubscriptionStepperUseCaseImpl @Inject constructor(
    private val repository: NlpSubscriptionStepsRepository,
) : UpdateNlpSubscriptionStepperUseCase {

    override suspend operator fun invoke(
        params: UpdateNlpSubscriptionStepperUseCase.Params,
    ): Either<UpdateNlpSubscriptionStepperUseCase.ErrorType, Map<NlpSubscriptionStepType, StepStatus>> {
        val mockedSubscriptionSteps = repository.getSteps().toMutableMap()

        // On validation the confirmed step becomes COMPLETE and the next incomplete step becomes
        // IN_PROGRESS, unless that next step is FINISH, which keeps its status.
        if (params.isValidated) {
            mockedSubscriptionSteps[params.confirmedStep] = StepStatus.COMPLETE
            val nextStep = mockedSubscriptionSteps.getNextIncompleteStep()
            if (nextStep != NlpSubscriptionStepType.FINISH) {
                mockedSubscriptionSteps[nextStep] = StepStatus.IN_PROGRESS
            }
        } else {
            val currentStep = mockedSubscriptionSteps.currentStep()
            // When the confirmed step is already the current one, nothing is edited, but the
            // unchanged map is still sent below.
            if (params.confirmedStep != currentStep) {
                mockedSubscriptionSteps[params.confirmedStep] = StepStatus.IN_PROGRESS
                // Every step declared after the confirmed one, except FINISH, is reset to WAITING,
                // so revisiting an earlier step invalidates all later ones; confirming FINISH
                // resets nothing because it is filtered out first.
                val stepsToUpdate = NlpSubscriptionStepType.entries.filter { it != NlpSubscriptionStepType.FINISH }
                    .dropWhile {
                        it != params.confirmedStep
                    }
                stepsToUpdate.drop(1).forEach {
                    mockedSubscriptionSteps[it] = StepStatus.WAITING
                }
            }
        }
        val result = repository.updateStep(mockedSubscriptionSteps)
            .getOrElse {
                // This return leaves invoke itself from inside the getOrElse lambda, so no update
                // result is checked on failure.
                return when (it) {
                    is IOException -> {
                        UpdateNlpSubscriptionStepperUseCase.ErrorType.NetworkError.left()
                    }
                    else -> UpdateNlpSubscriptionStepperUseCase.ErrorType.GenericError.left()
                }
            }
        return when (result) {
            is UpdateSubscriptionStepsResult.Success -> {
                // A completed result is reported on the left as AllStepsCompleted and its steps
                // are not returned.
                if (result.isCompleted) {
                    UpdateNlpSubscriptionStepperUseCase.ErrorType.AllStepsCompleted.left()
                } else {
                    result.steps.right()
                }
            }
        }
    }
}
