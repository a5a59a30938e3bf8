package fr.galrotec.domain.itineraries.model

import fr.galrotec.domain.itineraries.model.step.Step

/**
 * Keeps only Segment steps, in their original order; a null itinerarySteps gives an empty list.
 */
val ItineraryPlusPlus.segments: List<Step.Segment>
    get() = itinerarySteps?.filterIsInstance<Step.Segment>() ?: emptyList()
