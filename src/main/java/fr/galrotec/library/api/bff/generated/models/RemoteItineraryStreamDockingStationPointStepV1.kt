/*
 * Describes a docking-station step of an itinerary stream as one serializable value that serves
 * all four step interface versions.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlin.time.Instant
import kotlinx.serialization.Serializable

/**
 * The three counts and providerId default to null, so decoding accepts input without them; the
 * other six properties must be present.
 */
@Serializable
public data class RemoteItineraryStreamDockingStationPointStepV1(
    public val coordinates: RemoteGeographicCoordinatesV1,
    public val accessibilityLevel: RemoteItineraryStreamAccessibilityLevelV1,
    public val name: RemoteLabelsV1,
    public val stepType: RemoteStepType,
    public val isDeparture: Boolean,
    public val dateTime: Instant,
    public val availableStands: Int? = null,
    public val ebike: Int? = null,
    public val mechanical: Int? = null,
    public val providerId: String? = null,
) :
    RemoteItineraryStreamStepV1,
    RemoteItineraryStreamStepV2,
    RemoteItineraryStreamStepV3,
    RemoteItineraryStreamStepV4 {
    /**
     * With one constant, stepType can only hold DOCKING_STATION_POINT, which is encoded by its
     * constant name by default.
     */
    @Serializable
    public enum class RemoteStepType {
        DOCKING_STATION_POINT,
    }
}
