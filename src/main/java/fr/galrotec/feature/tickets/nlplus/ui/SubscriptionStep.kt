/*
 * Pairs one subscription step's type and current/validated flags with a callback that takes a step
 * type and a flag.
 */
package fr.galrotec.feature.tickets.nlplus.ui

import fr.galrotec.domain.tickets.models.nlp.NlpSubscriptionStepType

data class SubscriptionStep(
    val stepType: NlpSubscriptionStepType,
    val isCurrent: Boolean,
    val isValidated: Boolean,
    val onValidation: (NlpSubscriptionStepType, Boolean) -> Unit
)
