package fr.galrotec.feature.nextstops.apix.model

import kotlinx.datetime.Instant

/**
 * Represents a next stop for a vehicle that will stop in a given stop.
 */
data class NextStop(
    /**
     * The ID of the direction.
     */
    val directionId: Int? = null,
    /**
     * The ID of the destination.
     */
    val destinationId: Int? = null,
    /**
     * The name of the direction.
     */
    val directionName: String? = null,
    /**
     * The name of the destination.
     */
    val destinationName: String? = null,
    /**
     * Whether the vehicle stops in the station.
     */
    val stopInStation: Boolean? = null,
    /**
     * Whether the vehicle carries no travelers.
     */
    val noTraveler: Boolean? = null,
    /**
     * The status to display for the stop.
     */
    val statusToDisplay: String,
    /**
     * The mission of this next stop.
     */
    val mission: String? = null,
    /**
     * The time the stop will happen.
     */
    val nextStopTime: Instant? = null,
)
