package fr.galrotec.feature.maas.vehicleforhire.ride.model

import androidx.annotation.ColorRes

/**
 * UI model for a vehicle.
 *
 * @param plateColor The background color for the plate number display. `0` if not available.
 * @param plateNumber The plate number.
 * @param modelInfo Information about the model of the vehicle.
 * @param hasVehicleData `true` if the vehicle data should be displayed. `false` if they are
 * unavailable.
 */
data class VehicleUiModel(
    @ColorRes val plateColor: Int,
    val plateNumber: CharSequence,
    val modelInfo: CharSequence,
    val hasVehicleData: Boolean,
)
