/*
 * Serializable docking-station point of interest; distanceFromTarget may be absent from input and
 * then decodes as null.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteDockingStationPoiV1(
    val id: String,
    val displayName: String,
    val coordinates: RemoteGeographicCoordinatesV1,
    val type: RemoteType,
    val accessibilityName: String,
    val providerId: String,
    val status: RemoteDockingStationStatusV1,
    val distanceFromTarget: Float? = null,
){
    @Serializable
    enum class RemoteType{
        /**
         * Sole constant, so any other type value fails to decode.
         */
        DOCKING_STATION,
    }
}
