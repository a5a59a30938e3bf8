/*
 * Holds one bicycle point of interest as a kotlinx-serializable record implementing
 * RemoteMicromobilityPoiV4.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Only distanceFromTarget and licencePlate have defaults (null), so decoding succeeds without
 * them; every other property must be present in the input.
 */
@Serializable
public data class RemoteBicyclePoiV4(
    public val id: String,
    public val displayName: String,
    public val coordinates: RemoteGeographicCoordinatesV1,
    public val type: RemoteType,
    public val providerId: String,
    public val currentRangeInKm: Int,
    public val externalProviderId: String,
    public val batteryPercentage: Int,
    public val offerReference: String,
    public val distanceFromTarget: Float? = null,
    public val licencePlate: String? = null,
) : RemoteMicromobilityPoiV4 {
    @Serializable
    public enum class RemoteType {
        /**
         * The only constant, so type can hold no other value.
         */
        BICYCLE,
    }
}
