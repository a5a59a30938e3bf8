package fr.galrotec.domain.itineraries.model.segment

import fr.galrotec.domain.itineraries.model.details.RoadwaySegmentDetails

/**
 * Segment d'itinéraire sur route.
 *
 * @property details Détails spécifiques à la voie de circulation.
 */
abstract class RoadwaySegment : Segment() {
    /**
     * Narrows the type of details; PersonalCarSegment supplies it through its constructor.
     */
    override val details: RoadwaySegmentDetails? = null
}
