/*
 * Serializable record holding a price, a MIN or MAX profile name and a category string, each
 * stored under its matching serial key.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RemoteItineraryVtcCostProfileV1(

    @SerialName("price")
    val price: RemotePriceV1,

    @SerialName("name")
    val name: RemoteItineraryVtcCostProfileNameV1,

    @SerialName("category")
    val category: String
)
