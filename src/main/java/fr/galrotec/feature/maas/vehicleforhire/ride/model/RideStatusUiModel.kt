package fr.galrotec.feature.maas.vehicleforhire.ride.model

/**
 * Class that contains all the different ride status.
 */
enum class RideStatusUiModel {
    SEARCHING_DRIVER,
    DRIVER_FOUND,
    NO_DRIVERS_FOUND,
    DRIVER_ON_THE_WAY,
    DRIVER_WAITING,
    RIDE_IN_PROGRESS,
    RIDE_COMPLETED,
    /**
     * CANCELLED names no cause, unlike the two variants below it.
     */
    CANCELLED,
    CANCELLED_BY_USER,
    CANCELLED_BY_MSP,
}
