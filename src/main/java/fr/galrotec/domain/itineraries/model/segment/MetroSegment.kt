/*
 * Holds one metro leg as an immutable PublicTransportSegment with the same eight overridable
 * properties as BusSegment. The only difference is the default transportMode, METRO, which sets
 * which mode a caller gets when omitting it.
 */
package fr.galrotec.domain.itineraries.model.segment

import fr.galrotec.domain.itineraries.model.TransportMode
import fr.galrotec.domain.itineraries.model.details.PublicTransportSegmentDetails
import fr.galrotec.domain.itineraries.model.perturbation.ImpactPerturbation
import fr.galrotec.domain.itineraries.model.perturbation.TrafficEvent
import kotlinx.datetime.Instant

/**
 * transportMode is an ordinary parameter, so a caller can still pass another mode. The class type
 * and that field can then disagree.
 */
data class MetroSegment(
    override val startTime: Instant? = null,
    override val endTime: Instant? = null,
    override val length: Double? = null,
    override val duration: Long? = null,
    override val transportMode: TransportMode = TransportMode.METRO,
    override val impactPerturbation: ImpactPerturbation? = null,
    override val trafficEvents: List<TrafficEvent>? = null,
    override val details: PublicTransportSegmentDetails? = null
) : PublicTransportSegment()
