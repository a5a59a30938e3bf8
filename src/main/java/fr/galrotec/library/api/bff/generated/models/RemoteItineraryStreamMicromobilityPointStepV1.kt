/*
 * Serializable micromobility point step for itinerary streams, holding location, vehicle battery
 * and range, provider identifiers and a timestamp.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlin.time.Instant
import kotlinx.serialization.Serializable

/**
 * Implements all four stream step interfaces, so one instance fits every stream version; only
 * vehicleCode may be omitted, defaulting to null.
 */
@Serializable
data class RemoteItineraryStreamMicromobilityPointStepV1(
    val coordinates: RemoteGeographicCoordinatesV1,
    val accessibilityLevel: RemoteItineraryStreamAccessibilityLevelV1,
    val name: RemoteLabelsV1,
    val stepType: RemoteStepType,
    val batteryPercentage: Int,
    val currentRangeInKm: Double,
    val providerId: String,
    val externalProviderId: String,
    val dateTime: Instant,
    val vehicleType: RemoteVehicleType,
    val vehicleCode: String? = null,
) : RemoteItineraryStreamStepV1, RemoteItineraryStreamStepV2, RemoteItineraryStreamStepV3,
    RemoteItineraryStreamStepV4 {

    /**
     * With a single constant, stepType can only be MICROMOBILITY_POINT.
     */
    @Serializable
    enum class RemoteStepType {
        MICROMOBILITY_POINT,
    }

    @Serializable
    enum class RemoteVehicleType {
        BICYCLE,
        KICKSCOOTER,
    }
}
