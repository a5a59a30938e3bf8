/*
 * Holds one bus leg of an itinerary as an immutable value under PublicTransportSegment. Every
 * property defaults to null except transportMode, which defaults to BUS, so a leg can be built
 * from partial data.
 */
package fr.galrotec.domain.itineraries.model.segment

import fr.galrotec.domain.itineraries.model.TransportMode
import fr.galrotec.domain.itineraries.model.details.PublicTransportSegmentDetails
import fr.galrotec.domain.itineraries.model.perturbation.ImpactPerturbation
import fr.galrotec.domain.itineraries.model.perturbation.TrafficEvent
import kotlinx.datetime.Instant

/**
 * As a data class, equals, hashCode and copy() cover all eight constructor properties,
 * transportMode included.
 */
data class BusSegment(
    override val startTime: Instant? = null,
    override val endTime: Instant? = null,
    override val length: Double? = null,
    override val duration: Long? = null,
    override val transportMode: TransportMode = TransportMode.BUS,
    override val impactPerturbation: ImpactPerturbation? = null,
    override val trafficEvents: List<TrafficEvent>? = null,
    override val details: PublicTransportSegmentDetails? = null
) : PublicTransportSegment()
