/*
 * Defines a walk-mode Segment whose details hold only a start coordinate, a last coordinate and an
 * optional full coordinate list; MainItineraryPaint gives it the same WalkSegmentPaint as
 * WalkSegment.
 */
package fr.galrotec.feature.route.roadmap.ui.map.paint

import fr.galrotec.domain.itineraries.model.TransportMode
import fr.galrotec.domain.itineraries.model.details.IsSegmentDetails
import fr.galrotec.domain.itineraries.model.segment.Segment
import fr.galrotec.library.core.geo.LatLng

/**
 * Tronçon de marche virtuel, dessiné comme un tronçon de marche.
 */
data class JointWalkSegment(
    override val details: JointWalkSegmentDetails,
    override val transportMode: TransportMode = TransportMode.WALK,
) : Segment() {

    /**
     * Coordinates only; allLatLngs defaults to empty when just the two endpoints are known.
     */
    data class JointWalkSegmentDetails(
        override val startLatLng: LatLng,
        override val lastLatLng: LatLng,
        override val allLatLngs: List<LatLng> = emptyList(),
    ) : IsSegmentDetails
}
