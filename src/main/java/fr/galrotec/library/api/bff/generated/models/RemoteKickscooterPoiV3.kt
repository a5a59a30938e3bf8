/*
 * Holds one kick scooter point of interest with its position, provider, battery and range, and
 * serves wherever a RemoteMicromobilityPoiV2 is expected.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * The last three fields are nullable and default to null, so decoded data may omit them.
 */
@Deprecated("Deprecated in OpenAPI")
@Serializable
data class RemoteKickscooterPoiV3(
    val id: String,
    val displayName: String,
    val coordinates: RemoteGeographicCoordinatesV1,
    val type: RemoteType,
    val providerName: String,
    val currentRangeInKm: Double,
    val externalProviderId: String,
    val batteryPercentage: Int,
    val distanceFromTarget: Float? = null,
    val licencePlate: String? = null,
    val vehicleCode: String? = null,
) : RemoteMicromobilityPoiV2 {

    /**
     * With its one constant, type can only ever hold KICKSCOOTER.
     */
    @Serializable
    enum class RemoteType {
        KICKSCOOTER,
    }

}
