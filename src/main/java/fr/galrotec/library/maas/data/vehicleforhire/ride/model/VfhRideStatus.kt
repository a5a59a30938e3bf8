package fr.galrotec.library.maas.data.vehicleforhire.ride.model

/**
 * The comments split values into reserved or ongoing states and cancelled, completed, unfulfilled
 * or failed outcomes. Three values describe cancellation, with CANCELLED as the case that names no
 * cause.
 */
enum class VfhRideStatus {
    /**
     * Reserved, payment auth successful.
     */
    SEARCHING_DRIVER,

    /**
     * Reserved, provider has confirmed.
     */
    CONFIRMED,

    /**
     * Reserved, provider has assigned a driver.
     */
    DRIVER_ON_THE_WAY,

    /**
     * Reserved, the driver has come to the pickup location.
     */
    DRIVER_WAITING,

    /**
     * Customer is on the trip.
     */
    IN_PROGRESS,

    /**
     * Order was be cancelled. Generic case.
     */
    CANCELLED,

    /**
     * Order was cancelled by the user.
     */
    CANCELLED_BY_USER,

    /**
     * Order was cancelled by the MSP.
     */
    CANCELLED_BY_MSP,

    /**
     * Customer has reached their destination.
     */
    COMPLETED,

    /**
     * Reserved, the trip couldn't be completed and the order won't be billed.
     */
    UNFULFILLED,

    /**
     * Something went wrong with the payment authorization. It can't be fixed, the order is not valid.
     */
    FAILED
}
