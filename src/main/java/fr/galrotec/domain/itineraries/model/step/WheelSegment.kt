/*
 * Holds one itinerary segment as an immutable value with its provider, optional offer reference
 * and vehicle type, plus the polyline, times, duration and optional length that Step.Segment
 * requires.
 */
package fr.galrotec.domain.itineraries.model.step

import fr.galrotec.domain.itineraries.model.Polyline
import fr.galrotec.domain.itineraries.model.Provider
import fr.galrotec.domain.itineraries.model.VehicleType
import kotlin.time.Instant
import kotlinx.serialization.Serializable

/**
 * The kotlinx serializer generated here needs a serializer for every property type, including
 * Provider, VehicleType and Polyline.
 */
@Serializable
data class WheelSegment(
    val provider: Provider,
    val offerReference: String?,
    val vehicleType: VehicleType,
    override val polyline: Polyline,
    override val departureDateTime: Instant,
    override val arrivalDateTime: Instant,
    override val durationInSeconds: Int,
    override val lengthInKilometers: Double?,
) : Step.Segment()
