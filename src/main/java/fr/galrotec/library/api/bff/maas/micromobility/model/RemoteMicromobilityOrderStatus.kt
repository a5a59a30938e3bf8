/*
 * Order states as received from the remote micromobility API.
 */
package fr.galrotec.library.api.bff.maas.micromobility.model

enum class RemoteMicromobilityOrderStatus {
    CONFIRMATION_IN_PROGRESS,
    CONFIRMED,
    IN_PROGRESS,
    COMPLETED,
    UNFULFILLED,
    FAILED,
    CREATED,
}
