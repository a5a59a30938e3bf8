/*
 * Serializable pairing of a price with a profile name; with no defaults, both fields are required
 * when decoding.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteItineraryPublicTransportationCostProfileV1(
    val price: RemotePriceV1,
    val name: RemoteItineraryPublicTransportationCostProfileNameV1
)
