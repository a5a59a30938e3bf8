/*
 * Models a personal-bicycle leg as a data class extending RoadwaySegment, holding no provider,
 * mode or offer reference.
 */
package fr.galrotec.domain.itineraries.model.segment

import fr.galrotec.domain.itineraries.model.TransportMode
import fr.galrotec.domain.itineraries.model.details.RoadwaySegmentDetails
import fr.galrotec.domain.itineraries.model.perturbation.ImpactPerturbation
import fr.galrotec.domain.itineraries.model.perturbation.TrafficEvent
import kotlinx.datetime.Instant

/**
 * Every parameter has a default, so PersonalBicycleSegment() gives a segment whose only non-null
 * value is transportMode, BICYCLE, which callers may override.
 */
data class PersonalBicycleSegment(
    override val startTime: Instant? = null,
    override val endTime: Instant? = null,
    override val length: Double? = null,
    override val duration: Long? = null,
    override val transportMode: TransportMode = TransportMode.BICYCLE,
    override val impactPerturbation: ImpactPerturbation? = null,
    override val trafficEvents: List<TrafficEvent>? = null,
    override val details: RoadwaySegmentDetails? = null
) : RoadwaySegment()
