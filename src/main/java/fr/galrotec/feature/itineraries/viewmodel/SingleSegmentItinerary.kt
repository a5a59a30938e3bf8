package fr.galrotec.feature.itineraries.viewmodel

import fr.galrotec.domain.itineraries.model.ItineraryPlusPlus
import fr.galrotec.domain.itineraries.model.step.PublicTransportSegment

/**
 * The itinerary reduced to the public transport segment whose transit has this id (the drawing of a
 * single segment), or null when no segment has it.
 */
internal fun ItineraryPlusPlus.computeSingleSegmentItinerary(transitId: String): ItineraryPlusPlus? {
    val segment = itinerarySteps
        ?.firstOrNull { it is PublicTransportSegment && it.transit?.id == transitId }
        ?: return null
    return copy(itinerarySteps = listOf(segment))
}
