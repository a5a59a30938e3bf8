/*
 * Serializable cost profile wrapping a single required RemotePriceV1 price.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteItineraryStreamCostProfileV1(
    val price: RemotePriceV1
)
