/*
 * Serializable offer search request; every field defaults to null, so any subset of them may be
 * sent.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteMicromobilitySearchOfferRequestV5(
    val destination: RemoteRideAddressV2? = null,
    val origin: RemoteRideAddressV2? = null,
    val vehicleType: String? = null,
    val reservationId: String? = null,
    val zoneId: String? = null,
    val sortOrder: String? = null,
)
