package fr.galrotec.library.maas.data.common.model

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a problem body missing any of them still deserializes;
 * statusCode is a nullable Int, not a guaranteed HTTP status.
 */
@Serializable
data class RemoteProblem(
    val statusCode: Int? = null,
    val error: String? = null,
    val message: String? = null,
    val errorCode: String? = null
) {

    /**
     * Known lock-failure codes, each string equal to its constant name without the ERROR_ prefix.
     */
    companion object{
        // This error may occur when user locks:
        // - a vehicle that should be locked in a parking zone, but is finally locked outside of this zone
        const val ERROR_VEHICLE_OUT_OF_PARKING_ZONE = "VEHICLE_OUT_OF_PARKING_ZONE"

        // This error may occur when user locks:
        // - a vehicle that should be locked in a parking zone, but this parking zone is full
        const val ERROR_VEHICLE_IN_FULL_CAPACITY_PARKING_ZONE = "VEHICLE_IN_FULL_CAPACITY_PARKING_ZONE"

        // This error should be returned when locking the vehicle is generally not possible i.e. because vehicle is not available:
        const val ERROR_VEHICLE_NOT_AVAILABLE = "VEHICLE_NOT_AVAILABLE"

        // This error should be returned when the vehicle cannot be locked because the vehicle is outside the Business Zone
        const val ERROR_VEHICLE_OUT_OF_BUSINESS_ZONE = "VEHICLE_OUT_OF_BUSINESS_ZONE"

        // This error should be returned when the vehicle type is not lockable.
        const val ERROR_NON_LOCKABLE_VEHICLE = "NON_LOCKABLE_VEHICLE"
    }
}
