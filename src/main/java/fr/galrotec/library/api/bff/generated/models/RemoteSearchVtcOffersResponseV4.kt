/*
 * Serializable search response carrying one provider, origin and destination addresses, and the
 * list of VTC offers.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteSearchVtcOffersResponseV4(
    val provider: RemoteProviderV1,
    val origin: RemoteRideAddressV2,
    val destination: RemoteRideAddressV2,
    val offers: List<RemoteVtcOfferV4>
)
