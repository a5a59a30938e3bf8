/*
 * Walking leg of an itinerary as a serializable Step.Segment, with route polyline, departure and
 * arrival times, duration and optional length.
 */
package fr.galrotec.domain.itineraries.model.step

import fr.galrotec.domain.itineraries.model.Polyline
import kotlin.time.Instant
import kotlinx.serialization.Serializable

@Serializable
data class WalkSegment(
    val picto: WalkPicto?,
    override val polyline: Polyline,
    override val departureDateTime: Instant,
    override val arrivalDateTime: Instant,
    override val durationInSeconds: Int,
    override val lengthInKilometers: Double?,
) : Step.Segment() {
    /**
     * Pictogram choices for a walk; picto is nullable, so a segment may carry none.
     */
    enum class WalkPicto {
        CLASSIC,
        HIKER,
        TIRED_HIKER
    }
}
