/*
 * Translates the data-layer ride status into what the ride screen shows: a UI status value and a
 * short status line. Both functions use exhaustive `when` expressions, so adding a VfhRideStatus
 * value stops compilation until both are updated.
 */
package fr.galrotec.feature.maas.vehicleforhire.ride.utlils

import android.content.Context
import fr.galrotec.feature.maas.R
import fr.galrotec.feature.maas.vehicleforhire.ride.model.RideStatusUiModel
import fr.galrotec.library.maas.data.vehicleforhire.ride.model.VfhRideStatus

fun VfhRideStatus.toRideStatusUiModel(): RideStatusUiModel =
    when (this) {
        VfhRideStatus.SEARCHING_DRIVER -> RideStatusUiModel.SEARCHING_DRIVER
        VfhRideStatus.CONFIRMED -> RideStatusUiModel.DRIVER_FOUND
        VfhRideStatus.DRIVER_ON_THE_WAY -> RideStatusUiModel.DRIVER_ON_THE_WAY
        VfhRideStatus.DRIVER_WAITING -> RideStatusUiModel.DRIVER_WAITING
        VfhRideStatus.IN_PROGRESS -> RideStatusUiModel.RIDE_IN_PROGRESS
        VfhRideStatus.CANCELLED -> RideStatusUiModel.CANCELLED
        VfhRideStatus.CANCELLED_BY_USER -> RideStatusUiModel.CANCELLED_BY_USER
        VfhRideStatus.CANCELLED_BY_MSP -> RideStatusUiModel.CANCELLED_BY_MSP
        VfhRideStatus.COMPLETED -> RideStatusUiModel.RIDE_COMPLETED
        VfhRideStatus.UNFULFILLED -> RideStatusUiModel.NO_DRIVERS_FOUND
        // FAILED has no UI value of its own and shows as a plain CANCELLED, the same as
        // VfhRideStatus.CANCELLED.
        VfhRideStatus.FAILED -> RideStatusUiModel.CANCELLED
    }

fun VfhRideStatus.toStatusText(
    context: Context,
    eta: String,
) = when (this) {
    // These states get an empty text, so eta is ignored for them.
    VfhRideStatus.SEARCHING_DRIVER,
    VfhRideStatus.CONFIRMED,
    VfhRideStatus.CANCELLED,
    VfhRideStatus.CANCELLED_BY_USER,
    VfhRideStatus.CANCELLED_BY_MSP,
    VfhRideStatus.COMPLETED,
    VfhRideStatus.UNFULFILLED,
    VfhRideStatus.FAILED,
    -> ""
    VfhRideStatus.DRIVER_ON_THE_WAY -> context.getString(R.string.maas_vfh_ride_in_progress_driver_on_the_way)
    VfhRideStatus.DRIVER_WAITING -> context.getString(R.string.maas_vfh_ride_in_progress_driver_waiting)
    // Only IN_PROGRESS uses eta, passed as the format argument of the arrival string.
    VfhRideStatus.IN_PROGRESS -> context.getString(R.string.maas_vfh_ride_in_progress_arrive_at, eta)
}
