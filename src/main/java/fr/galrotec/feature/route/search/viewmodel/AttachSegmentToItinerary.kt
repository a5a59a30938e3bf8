package fr.galrotec.feature.route.search.viewmodel

import fr.galrotec.domain.itineraries.model.Itinerary
import fr.galrotec.domain.itineraries.model.segment.PublicTransportSegment

/**
 * Mémorise, par identifiant d'itinéraire, le premier segment transport commun
 * et renvoie une copie de l'itinéraire réduite à ce seul segment.
 */
internal class AttachSegmentToItinerary(
    private val segmentsById: MutableMap<Int, PublicTransportSegment>
) : (Pair<Itinerary, PublicTransportSegment>) -> Itinerary {
    override fun invoke(pair: Pair<Itinerary, PublicTransportSegment>): Itinerary {
        val (itinerary, segment) = pair
        // A later pair with the same itinerary id replaces the stored segment. The returned copy
        // keeps only this segment and drops the others.
        segmentsById[itinerary.id] = segment
        return itinerary.copy(itinerarySegments = listOf(segment))
    }
}
