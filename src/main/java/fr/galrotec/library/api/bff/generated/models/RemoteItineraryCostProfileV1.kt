package fr.galrotec.library.api.bff.generated.models

/**
 * Describes the way prices are determined.
 */
@kotlinx.serialization.Serializable
public data class RemoteItineraryCostProfileV1(
    public val price: fr.galrotec.library.api.bff.generated.models.RemotePriceV1,
)
