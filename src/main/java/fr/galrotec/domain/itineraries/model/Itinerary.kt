package fr.galrotec.domain.itineraries.model

import fr.galrotec.domain.itineraries.model.cost.ItineraryCost
import fr.galrotec.domain.itineraries.model.perturbation.ImpactPerturbation
import fr.galrotec.domain.itineraries.model.segment.Segment
import kotlinx.datetime.Instant

/**
 * Equality and hashCode cover every field, so two itineraries sharing an id but differing in
 * trackingId, cost or tags are not equal.
 */
data class Itinerary(
    val id: Int, // Unique identifier of this Itinerary.
    val startTime: Instant, // Start time of this Itinerary.
    val endTime: Instant, // End time of this Itinerary.
    val duration: Int, // Duration of this Itinerary.
    val isAccessible: Boolean = false, // Whether this itinerary is accessible
    val ecoComparator: EcoComparator? = null,
    val calorie: Double? = null, // Calories for the itinerary
    val impactPerturbation: ImpactPerturbation, //  Itinerary perturbation
    val itinerarySegments: List<Segment>? = null, // Segments Itinerary list
    val trackingId: String, //  Tracking ID of journeySearch
    val profile: String? = null, // Displayed profile for the itinerary
    val cost: ItineraryCost? = null, // Cost associated to an iti
    val signature: String? = null,
    val tags: List<ItineraryTag>? = null
)
