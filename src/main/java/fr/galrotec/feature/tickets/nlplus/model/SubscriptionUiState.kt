/*
 * Holds the current subscription step, a status for each step, and a callback reporting whether a
 * given step is validated.
 */
package fr.galrotec.feature.tickets.nlplus.model

import fr.galrotec.domain.tickets.models.nlp.NlpSubscriptionStepType
import fr.galrotec.domain.tickets.models.nlp.StepStatus

data class SubscriptionUiState(
    val currentStep: NlpSubscriptionStepType,
    val onStepToValidate: (stepType: NlpSubscriptionStepType, validate: Boolean) -> Unit,
    val allStepsStatus: Map<NlpSubscriptionStepType, StepStatus>,
)
