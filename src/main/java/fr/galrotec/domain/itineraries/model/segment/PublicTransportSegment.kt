package fr.galrotec.domain.itineraries.model.segment

import fr.galrotec.domain.itineraries.model.details.PublicTransportSegmentDetails

/**
 * Segment d'itinéraire en transport public.
 *
 * @property details Détails spécifiques aux transports publics.
 */
abstract class PublicTransportSegment : Segment() {
    /**
     * Narrows the type of details; RailSegment supplies it through its constructor.
     */
    override val details: PublicTransportSegmentDetails? = null
}
