/*
 * Models one tram leg of an itinerary as an immutable value whose timing, length, disruption and
 * detail fields may all be left null.
 */
package fr.galrotec.domain.itineraries.model.segment

import fr.galrotec.domain.itineraries.model.TransportMode
import fr.galrotec.domain.itineraries.model.details.PublicTransportSegmentDetails
import fr.galrotec.domain.itineraries.model.perturbation.ImpactPerturbation
import fr.galrotec.domain.itineraries.model.perturbation.TrafficEvent
import kotlinx.datetime.Instant

/**
 * As a data class it compares by value, and copy() can change transportMode away from its TRAM
 * default.
 */
data class TramwaySegment(
    override val startTime: Instant? = null,
    override val endTime: Instant? = null,
    override val length: Double? = null,
    override val duration: Long? = null,
    override val transportMode: TransportMode = TransportMode.TRAM,
    override val impactPerturbation: ImpactPerturbation? = null,
    override val trafficEvents: List<TrafficEvent>? = null,
    override val details: PublicTransportSegmentDetails? = null
) : PublicTransportSegment()
