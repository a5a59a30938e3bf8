/*
 * Models one timed step of an itinerary stream segment, with its polyline, duration and optional
 * length, for kotlinx serialization.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlin.time.Instant
import kotlinx.serialization.Serializable

/**
 * lengthInKilometers has a null default, so input without it still decodes, while all the other
 * properties must be present.
 */
@Serializable
data class RemoteItineraryStreamSegmentStepV2(
    val arrivalDateTime: Instant,
    val departureDateTime: Instant,
    val polyline: RemoteItineraryStreamPolylineV2,
    val durationInSeconds: Int,
    val lengthInKilometers: Double? = null,
)
