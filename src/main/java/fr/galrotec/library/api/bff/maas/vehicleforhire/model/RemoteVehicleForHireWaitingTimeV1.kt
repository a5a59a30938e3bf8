/*
 * Holds a vehicle-for-hire waiting charge as a per-minute price plus a free-minutes value,
 * serializable with kotlinx.serialization.
 */
package fr.galrotec.library.api.bff.maas.vehicleforhire.model

import fr.galrotec.library.api.bff.maas.model.RemotePriceV1
import kotlinx.serialization.Serializable

@Serializable
data class RemoteVehicleForHireWaitingTimeV1(
    val waitingPricePerMinutesAfterFreeTime: RemotePriceV1,
    val waitingFreeTimeMinutes: RemoteVehicleForHireWaitingFreeTimeMinutes
)
