package fr.galrotec.domain.itineraries.model.step

import fr.galrotec.domain.itineraries.model.ComfortInfo
import fr.galrotec.domain.itineraries.model.EndPlatformMapping
import fr.galrotec.domain.itineraries.model.Polyline
import fr.galrotec.domain.itineraries.model.SegmentTransit
import fr.galrotec.domain.itineraries.model.cost.ItineraryCost
import fr.galrotec.domain.lines.models.Line
import fr.galrotec.domain.traffic.models.TrafficDetailedSituation
import fr.galrotec.library.core.domain.models.Labels
import kotlin.time.Instant
import kotlinx.serialization.Serializable

/**
 * Itinerary step using public transportation.
 */
@Serializable
public data class PublicTransportSegment(
    val line: Line,
    val destinationName: Labels,
    val hasSpecialFare: Boolean,
    val stations: List<String>,
    val cost: ItineraryCost?,
    val comfort: ComfortInfo?,
    val endPlatformMapping: EndPlatformMapping?,
    val transit: SegmentTransit?,
    val lineSituation: TrafficDetailedSituation?,
    val displayArrivalStation: Boolean,
    override val departureDateTime: Instant,
    override val arrivalDateTime: Instant,
    override val durationInSeconds: Int,
    override val polyline: Polyline,
    override val lengthInKilometers: Double?,
) : Step.Segment()
