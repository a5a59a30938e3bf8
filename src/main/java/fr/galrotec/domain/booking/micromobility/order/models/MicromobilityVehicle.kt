/*
 * Vehicle shown for a ride; the battery level and physical-lock flag may be null.
 */
package fr.galrotec.domain.booking.micromobility.order.models

data class MicromobilityVehicle(
    val vehicleIconUrl: String,
    val vehicleCode: String,
    val vehicleType: String,
    val batteryLevel: Int?,
    val hasPhysicalLock: Boolean? = null
)
