/*
 * Enumerates the remote order states, with separate constants for generic, user and MSP
 * cancellation.
 */
package fr.galrotec.library.api.bff.maas.model

enum class RemoteOrderStatus {
    CONFIRMATION_IN_PROGRESS,
    CONFIRMED,
    DRIVER_ON_THE_WAY,
    DRIVER_WAITING,
    IN_PROGRESS,
    CANCELLED,
    CANCELLED_BY_USER,
    CANCELLED_BY_MSP,
    COMPLETED,
    UNFULFILLED,
    FAILED
}
