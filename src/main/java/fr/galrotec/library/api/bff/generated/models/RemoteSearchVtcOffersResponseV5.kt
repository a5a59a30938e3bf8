/*
 * Serializable search response with one provider, one itinerary and a list of VTC offers.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteSearchVtcOffersResponseV5(
    val provider: RemoteProviderV2,
    val itinerary: RemoteRideItineraryV2,
    val offers: List<RemoteVtcOfferV5>
)
