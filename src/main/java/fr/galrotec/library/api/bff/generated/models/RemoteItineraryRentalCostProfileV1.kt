/*
 * Serializable pairing of one named rental cost profile with its price, used as an element of a
 * rental cost's profile list.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteItineraryRentalCostProfileV1(
    public val price: RemotePriceV1,
    public val name: RemoteItineraryRentalCostProfileNameV1,
)
