/*
 * Serializable record pairing one named cost profile with its price, listed in a
 * public-transportation cost's profiles.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteItineraryStreamPublicTransportationCostProfileV1(
    val price: RemotePriceV1,
    val name: RemoteItineraryStreamPublicTransportationCostProfileNameV1
)
