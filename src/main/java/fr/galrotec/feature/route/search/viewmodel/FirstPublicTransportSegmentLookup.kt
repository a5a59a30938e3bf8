package fr.galrotec.feature.route.search.viewmodel

import fr.galrotec.domain.itineraries.model.Itinerary
import fr.galrotec.domain.itineraries.model.segment.PublicTransportSegment

/**
 * Parcourt les deux premiers segments de l'itinéraire pour isoler
 * le premier segment transport commun.
 */
internal object FirstPublicTransportSegmentLookup : (Itinerary) -> Pair<Itinerary, PublicTransportSegment>? {
    override fun invoke(itinerary: Itinerary): Pair<Itinerary, PublicTransportSegment>? {
        // Only the first two segments are checked. For example, walk then bus matches, but walk,
        // walk, bus returns null. A null segment list also gives null.
        val firstTransportSegment = itinerary.itinerarySegments
            ?.asSequence()
            ?.take(2)
            ?.filterIsInstance<PublicTransportSegment>()
            ?.firstOrNull()
        return firstTransportSegment?.let { itinerary to it }
    }
}
