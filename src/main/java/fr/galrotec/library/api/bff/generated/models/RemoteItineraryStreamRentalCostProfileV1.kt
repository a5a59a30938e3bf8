/*
 * Serializable price-and-name pair, held in lists by the rental cost model.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteItineraryStreamRentalCostProfileV1(
    val price: RemotePriceV1,
    val name: RemoteItineraryStreamRentalCostProfileNameV1,
)
