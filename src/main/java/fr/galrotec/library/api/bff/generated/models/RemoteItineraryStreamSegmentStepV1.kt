/*
 * Describes one itinerary segment step with its departure and arrival times, polyline, duration
 * and optional length.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlin.time.Instant
import kotlinx.serialization.Serializable

/**
 * Because lengthInKilometers has a default, decoding accepts input that omits it and yields null.
 */
@Serializable
data class RemoteItineraryStreamSegmentStepV1(
    val arrivalDateTime: Instant,
    val departureDateTime: Instant,
    val polyline: RemoteItineraryStreamPolylineV1,
    val durationInSeconds: Int,
    val lengthInKilometers: Double? = null,
)
