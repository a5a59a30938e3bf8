/*
 * Describes an itinerary leg of caller-chosen mode with an optional provider, carrying details
 * whose start, last and full coordinates outside code can read but not assign.
 */
package fr.galrotec.domain.itineraries.model.segment

import fr.galrotec.domain.itineraries.model.Provider
import fr.galrotec.domain.itineraries.model.TransportMode
import fr.galrotec.domain.itineraries.model.details.IsSegmentDetails
import fr.galrotec.domain.itineraries.model.perturbation.ImpactPerturbation
import fr.galrotec.domain.itineraries.model.perturbation.TrafficEvent
import fr.galrotec.library.core.geo.LatLng
import kotlinx.datetime.Instant

/**
 * transportMode has no default, so each construction must name it; the class extends Segment
 * directly rather than PublicTransportSegment.
 */
data class UndefinedSegment (
    override val startTime: Instant? = null,
    override val endTime: Instant? = null,
    override val length: Double? = null,
    override val duration: Long? = null,
    override val transportMode: TransportMode,
    override val provider: Provider? = null,
    override val impactPerturbation: ImpactPerturbation? = null,
    override val trafficEvents: List<TrafficEvent>? = null,
    override val details: UndefinedSegmentDetails? = null
):  Segment() {
    /**
     * A plain class rather than a data class, so two details objects are equal only when they are
     * the same instance.
     */
    class UndefinedSegmentDetails(

    ) : IsSegmentDetails {
        override var allLatLngs: List<LatLng>? = null
            private set
        override var lastLatLng: LatLng? = null
            private set
        override var startLatLng: LatLng? = null
            private set
    }
}
