/*
 * Read-only queries over a map from step type to status; most follow the map's iteration order,
 * but getNextIncompleteStep walks the enum declaration order.
 */
package fr.galrotec.domain.tickets.models.nlp

fun Map<NlpSubscriptionStepType, StepStatus>.getCompletedSteps(): List<NlpSubscriptionStepType> {
    return entries.filter { it.value == StepStatus.COMPLETE }.map { it.key }
}

fun Map<NlpSubscriptionStepType, StepStatus>.getAwaitingSteps(): List<NlpSubscriptionStepType> {
    return entries.filter { it.value == StepStatus.WAITING }.map { it.key }
}

/**
 * This is the last entry in map order, not enum order; it is null when nothing is COMPLETE.
 */
fun Map<NlpSubscriptionStepType, StepStatus>.getLastCompletedStep(): NlpSubscriptionStepType? {
    return entries.lastOrNull { it.value == StepStatus.COMPLETE }?.key
}

/**
 * A step missing from the map counts as incomplete; FINISH is the fallback.
 */
fun Map<NlpSubscriptionStepType, StepStatus>.getNextIncompleteStep(): NlpSubscriptionStepType {
    return NlpSubscriptionStepType.entries.find { this[it] != StepStatus.COMPLETE } ?: NlpSubscriptionStepType.FINISH
}

/**
 * This is the first IN_PROGRESS entry, or FINISH when there is none.
 */
fun Map<NlpSubscriptionStepType, StepStatus>.currentStep(): NlpSubscriptionStepType {
    return entries.find { it.value == StepStatus.IN_PROGRESS }?.key ?: NlpSubscriptionStepType.FINISH
}
