/*
 * Kotlinx-serializable itinerary of a ride, with origin and destination addresses and an optional
 * distance.
 */
package fr.galrotec.library.api.bff.maas.vehicleforhire.model

import fr.galrotec.library.api.bff.maas.model.RemoteDistance
import fr.galrotec.library.api.bff.maas.model.RemoteRideAddressV2
import kotlinx.serialization.Serializable

/**
 * The null default on distance lets payloads that omit it still decode.
 */
@Serializable
data class RemoteRideItineraryV1(
    val origin: RemoteRideAddressV2,
    val destination: RemoteRideAddressV2,
    val distance: RemoteDistance? = null,
)
