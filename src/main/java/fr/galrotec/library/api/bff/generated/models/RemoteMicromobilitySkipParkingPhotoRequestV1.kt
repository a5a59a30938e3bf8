/*
 * Serializable request to skip the parking photo, giving one reason taken from the nested enum,
 * which is encoded by constant name.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteMicromobilitySkipParkingPhotoRequestV1(
    val reason: RemoteReason,
) {
    @Serializable
    enum class RemoteReason {
        AWAY_FROM_VEHICLE,
        PHONE_BATTERY_LOW,
        CAMERA_NOT_WORKING,
        VEHICLE_NOT_VISIBLE,
        OTHER,
    }
}
