/*
 * Wraps the step map from NlpSubscriptionStepsRepository, which pairs each step type with its
 * status, in a successful Result; a null map is also returned as success.
 */
package fr.galrotec.library.tickets.data.nlp.usecase

import fr.galrotec.domain.tickets.models.nlp.NlpSubscriptionStepType
import fr.galrotec.domain.tickets.models.nlp.StepStatus
import fr.galrotec.domain.tickets.usecases.nlp.GetNlpSubscriptionStepperUseCase
import fr.galrotec.library.tickets.data.nlp.repository.NlpSubscriptionStepsRepository
import javax.inject.Inject

class GetNlpSubscriptionStepperUseCaseImpl @Inject constructor(
    private val repository: NlpSubscriptionStepsRepository
) : GetNlpSubscriptionStepperUseCase {

    /**
     * An exception from getSteps propagates to the caller instead of becoming a failure Result.
     */
    override suspend fun invoke(): Result<Map<NlpSubscriptionStepType, StepStatus>?> =
        Result.success(repository.getSteps())
}
