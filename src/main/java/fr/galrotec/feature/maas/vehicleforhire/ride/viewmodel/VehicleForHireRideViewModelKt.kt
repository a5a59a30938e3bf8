/*
 * Maps repository success results to UI ride statuses and decides which UI statuses end ride
 * tracking. The view model calls toUiModel for each non-failed success and isEnded on each
 * published model to stop collecting.
 */
@file:JvmName("VehicleForHireRideViewModelKt")

package fr.galrotec.feature.maas.vehicleforhire.ride.viewmodel

import androidx.annotation.VisibleForTesting

import fr.galrotec.feature.maas.vehicleforhire.ride.model.RideOrderUiModel
import fr.galrotec.feature.maas.vehicleforhire.ride.model.RideStatusUiModel
import fr.galrotec.library.maas.data.vehicleforhire.ride.model.RideOrderResult
import fr.galrotec.library.maas.data.vehicleforhire.ride.model.VfhRideStatus

/**
 * Three cancellation kinds, completion and no drivers found end a ride; every other status keeps
 * tracking.
 */
private fun RideStatusUiModel.isTerminalStatus() = when (this) {
    RideStatusUiModel.CANCELLED, RideStatusUiModel.CANCELLED_BY_USER, RideStatusUiModel.CANCELLED_BY_MSP,
    RideStatusUiModel.RIDE_COMPLETED, RideStatusUiModel.NO_DRIVERS_FOUND,
        -> true

    else -> false
}

/**
 * Error models never count as ended here; the view model ends not-found results itself.
 */
@VisibleForTesting
fun RideOrderUiModel.isEnded() = this is RideOrderUiModel.Success && this.rideStatus.isTerminalStatus()

/**
 * Example: an UNFULFILLED result becomes Success with NO_DRIVERS_FOUND.
 */
@VisibleForTesting
fun RideOrderResult.SuccessVfhRideOrder.toUiModel() = when (rideStatus) {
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
    // Throws IllegalStateException, so callers must turn FAILED into an error model before calling
    // this, as the view model does.
    VfhRideStatus.FAILED -> error("Failed status is not a success")
}.let {
    RideOrderUiModel.Success(rideStatus = it)
}
