/*
 * Result of updating subscription steps, with only a Success case holding the current step, each
 * step's status keyed by step type, and a completion flag.
 */
package fr.galrotec.library.tickets.data.nlp.model

import fr.galrotec.domain.tickets.models.nlp.NlpSubscriptionStepType
import fr.galrotec.domain.tickets.models.nlp.StepStatus

sealed interface UpdateSubscriptionStepsResult {
    data class Success(
        val currentStep: NlpSubscriptionStepType,
        val steps: Map<NlpSubscriptionStepType, StepStatus>,
        val isCompleted: Boolean
    ) : UpdateSubscriptionStepsResult
}
