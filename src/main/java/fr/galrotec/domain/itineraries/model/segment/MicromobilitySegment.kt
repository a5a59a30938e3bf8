/*
 * Models one micromobility leg of an itinerary as an immutable data class extending Segment, so
 * equality, hashing and copy cover every constructor value.
 */
package fr.galrotec.domain.itineraries.model.segment

import fr.galrotec.domain.itineraries.model.MicromobilityMode
import fr.galrotec.domain.itineraries.model.Provider
import fr.galrotec.domain.itineraries.model.TransportMode
import fr.galrotec.domain.itineraries.model.details.RoadwaySegmentDetails
import fr.galrotec.domain.itineraries.model.perturbation.ImpactPerturbation
import fr.galrotec.domain.itineraries.model.perturbation.TrafficEvent
import kotlinx.datetime.Instant

/**
 * Timing, length and perturbation values default to null, but transportMode, provider, details,
 * mode and offerReference have no default and must be passed; details may be passed as null.
 */
data class MicromobilitySegment(
    override val startTime: Instant? = null,
    override val endTime: Instant? = null,
    override val length: Double? = null,
    override val duration: Long? = null,
    override val transportMode: TransportMode,
    override val provider: Provider,
    override val impactPerturbation: ImpactPerturbation? = null,
    override val trafficEvents: List<TrafficEvent>? = null,
    override val details: RoadwaySegmentDetails?,
    val mode: MicromobilityMode,
    val offerReference: String,
) : Segment()
