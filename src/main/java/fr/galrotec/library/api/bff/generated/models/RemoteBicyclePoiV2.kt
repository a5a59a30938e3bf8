package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Fields without defaults must appear when decoding; a missing distance or plate becomes null.
 */
@Deprecated("Deprecated in OpenAPI")
@Serializable
data class RemoteBicyclePoiV2(
    val id: String,
    val displayName: String,
    override val coordinates: RemoteGeographicCoordinatesV1,
    val type: RemoteType,
    val providerName: String,
    override val currentRangeInKm: Double,
    override val externalProviderId: String,
    override val batteryPercentage: Int,
    override val distanceFromTarget: Float? = null,
    val licencePlate: String? = null,
) : RemoteMicromobilityPoiV2 {
    @Serializable
    enum class RemoteType {
        /**
         * Only constant, so by default any other type string fails decoding.
         */
        BICYCLE,
    }
}
