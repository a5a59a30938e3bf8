/*
 * Serializable itinerary result holding times, steps, disruptions, cost and tracking fields, plus
 * an extension that reads only its segment steps.
 */
package fr.galrotec.domain.itineraries.model

import fr.galrotec.domain.itineraries.model.cost.ItineraryCost
import fr.galrotec.domain.itineraries.model.step.Step
import kotlin.time.Instant
import kotlinx.serialization.Serializable

/**
 * Properties with defaults may be omitted at construction; the rest, including nullable ones such
 * as feedbackUrl and numberOfTransfers, must be passed explicitly.
 */
@Serializable
data class ItineraryPlusPlus(
    val id: String,
    val startTime: Instant,
    val endTime: Instant,
    val duration: Int,
    val isAccessible: Boolean = false,
    val ecoComparator: EcoComparator? = null,
    val calorie: Double? = null,
    val itineraryDisruptions: ItineraryDisruptions?,
    val itinerarySteps: List<Step>? = null,
    val hasSpecialFare: Boolean = false,
    val trackingId: String,
    val profile: String? = null,
    val cost: ItineraryCost? = null,
    val lengthInKilometers: Double? = null,
    val tags: List<ItineraryTag>? = null,
    val realTimeInformation: ItineraryStreamRealTimeInformation? = null,
    val shouldOpenMicromobilityBooking: Boolean,
    val feedbackUrl: String?,
    val numberOfTransfers: Int?,
    val departureStationId: String?,
    val arrivalStationId: String?,
    val isRecommended: Boolean,
)

/**
 * Keeps only Step.Segment entries in their original order, recomputed on every access; a null step
 * list yields an empty list.
 */
val ItineraryPlusPlus.segments: List<Step.Segment>
    get() = itinerarySteps?.filterIsInstance<Step.Segment>() ?: emptyList()
