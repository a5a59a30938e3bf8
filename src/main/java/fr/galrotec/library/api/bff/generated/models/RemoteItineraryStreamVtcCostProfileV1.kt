/*
 * Serializable profile joining a price, a MIN or MAX name and a category string; all three fields
 * are required on decoding.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteItineraryStreamVtcCostProfileV1(
    public val price: RemotePriceV1,
    public val name: RemoteItineraryStreamVtcCostProfileNameV1,
    public val category: String,
)
