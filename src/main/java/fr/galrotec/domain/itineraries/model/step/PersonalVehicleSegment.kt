/*
 * Serializable Step.Segment for a personal-vehicle leg: route polyline, departure and arrival
 * instants, duration in seconds and an optional length.
 */
package fr.galrotec.domain.itineraries.model.step

import fr.galrotec.domain.itineraries.model.Polyline
import kotlinx.serialization.Serializable
import kotlin.time.Instant

@Serializable
public data class PersonalVehicleSegment(
    override val polyline: Polyline,
    override val departureDateTime: Instant,
    override val arrivalDateTime: Instant,
    override val durationInSeconds: Int,
    override val lengthInKilometers: Double?,
) : Step.Segment()
