package fr.galrotec.domain.itineraries.model.segment

import fr.galrotec.domain.itineraries.model.Provider
import fr.galrotec.domain.itineraries.model.TransportMode
import fr.galrotec.domain.itineraries.model.details.RoadwaySegmentDetails
import fr.galrotec.domain.itineraries.model.perturbation.ImpactPerturbation
import fr.galrotec.domain.itineraries.model.perturbation.TrafficEvent
import kotlinx.datetime.Instant

/**
 * Segment representing a journey by Vélib bike.
 */
data class VelibSegment(
    override val startTime: Instant? = null,
    override val endTime: Instant? = null,
    override val length: Double? = null,
    override val duration: Long? = null,
    override val transportMode: TransportMode = TransportMode.BICYCLE,
    override val provider: Provider,
    override val impactPerturbation: ImpactPerturbation? = null,
    override val trafficEvents: List<TrafficEvent>? = null,
    override val details: RoadwaySegmentDetails? = null
) : RoadwaySegment()
