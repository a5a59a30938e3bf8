/*
 * Turns a remote ride status string into a VfhRideStatus, matching case-insensitively after
 * localized upper-casing. Any string outside the listed values throws IllegalStateException
 * through error.
 */
package fr.galrotec.library.maas.data.vehicleforhire.ride.model.mapper

import fr.galrotec.library.core.extension.toUpperCaseLocalized
import fr.galrotec.library.maas.data.vehicleforhire.ride.model.VfhRideStatus

/**
 * Each label maps to the constant of the same name, except CONFIRMATION_IN_PROGRESS, which becomes
 * SEARCHING_DRIVER. For example, "completed" upper-cases to "COMPLETED" and returns COMPLETED.
 */
fun String.toVfhRideStatus(): VfhRideStatus =
    when (toUpperCaseLocalized()) {
        "CANCELLED_BY_MSP" -> VfhRideStatus.CANCELLED_BY_MSP
        "CONFIRMATION_IN_PROGRESS" -> VfhRideStatus.SEARCHING_DRIVER
        "CANCELLED_BY_USER" -> VfhRideStatus.CANCELLED_BY_USER
        "CANCELLED" -> VfhRideStatus.CANCELLED
        "IN_PROGRESS" -> VfhRideStatus.IN_PROGRESS
        "DRIVER_WAITING" -> VfhRideStatus.DRIVER_WAITING
        "UNFULFILLED" -> VfhRideStatus.UNFULFILLED
        "DRIVER_ON_THE_WAY" -> VfhRideStatus.DRIVER_ON_THE_WAY
        "COMPLETED" -> VfhRideStatus.COMPLETED
        "CONFIRMED" -> VfhRideStatus.CONFIRMED
        "FAILED" -> VfhRideStatus.FAILED
        else -> error("App should not manage this status : $this")
    }
