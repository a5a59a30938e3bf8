/*
 * Holds a bicycle point of interest as a kotlinx-serializable model of the
 * RemoteMicromobilityPoiV2 type, where distance and licence plate may be missing and then default
 * to null.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Deprecated("Deprecated in OpenAPI")
@Serializable
data class RemoteBicyclePoiV2(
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
) : RemoteMicromobilityPoiV2 {
    @Serializable
    enum class RemoteType {
        /**
         * With only this constant, decoding accepts only the BICYCLE type value.
         */
        BICYCLE,
    }
}
