/*
 * Holds a ride's unlocking instant, with its duration and locking instant as optional values.
 */
package fr.galrotec.library.api.bff.generated.models

/**
 * Decoding needs only rideUnlockingUtcTime; a missing duration or locking time becomes null.
 */
@kotlinx.serialization.Serializable
public data class RemoteMicromobilityRideTimeV3(
    public val rideUnlockingUtcTime: kotlin.time.Instant,
    public val durationInMinutes: kotlin.Double? = null,
    public val rideLockingUtcTime: kotlin.time.Instant? = null,
)
