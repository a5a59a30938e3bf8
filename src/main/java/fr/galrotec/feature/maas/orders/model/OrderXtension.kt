/*
 * Extension functions that turn generated API order payloads into LatestOrder values. toLastOrder
 * reads only the micromobility part of the latest-order payload and returns null when it is
 * absent. Otherwise it builds a LatestOrder from that part's reference and from its isRideGoing
 * status check. The VTC isRideGoing applies the same status-to-boolean mapping to ride-with-driver
 * orders, but toLastOrder does not call it.
 */
package fr.galrotec.feature.maas.orders.model

import fr.galrotec.library.api.bff.generated.models.RemoteMicromobilityOrderStatusV1
import fr.galrotec.library.api.bff.generated.models.RemotePartialMicromobilityOrderV2
import fr.galrotec.library.api.bff.generated.models.RemoteUserLatestOrderV4
import fr.galrotec.library.api.bff.generated.models.RemotePartialVtcOrderV2
import fr.galrotec.library.api.bff.generated.models.RemoteVtcOrderStatusV2

/**
 * Only the confirmed, in-progress and confirmation-in-progress statuses count as going. Every
 * other status, including any constant added to the enum later, falls to else and yields false.
 */
internal fun RemotePartialMicromobilityOrderV2.isRideGoing() =
    when (this.orderStatus) {
        RemoteMicromobilityOrderStatusV1.CONFIRMED,
        RemoteMicromobilityOrderStatusV1.IN_PROGRESS,
        RemoteMicromobilityOrderStatusV1.CONFIRMATION_IN_PROGRESS,
        -> true
        else -> false
    }

internal fun RemoteUserLatestOrderV4.toLastOrder(): LatestOrder? {
    if (this.micromobility == null) return null

    return (this.micromobility as RemotePartialMicromobilityOrderV2).let { LatestOrder(it.orderReference, it.isRideGoing()) }
}

/**
 * A ride with a driver is going from its confirmation until the driver drops the rider off.
 */
internal fun RemotePartialVtcOrderV2.isRideGoing() =
    when (this.orderStatus) {
        RemoteVtcOrderStatusV2.CONFIRMATION_IN_PROGRESS,
        RemoteVtcOrderStatusV2.CONFIRMED,
        RemoteVtcOrderStatusV2.DRIVER_ON_THE_WAY,
        RemoteVtcOrderStatusV2.DRIVER_WAITING,
        RemoteVtcOrderStatusV2.IN_PROGRESS,
        -> true
        else -> false
    }
