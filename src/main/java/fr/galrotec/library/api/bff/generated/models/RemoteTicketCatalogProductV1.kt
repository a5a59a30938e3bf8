/*
 * Serializable record of one ticket catalog product, nesting provider, price, fare-profile and
 * product-type models.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * With no defaults, decoding requires every field.
 */
@Serializable
data class RemoteTicketCatalogProductV1(
    val productId: Int,
    val provider: RemoteTicketCatalogProviderV1,
    val price: RemotePriceV2,
    val category: String,
    val title: String,
    val productDescription: String,
    val fareProfile: RemoteTicketCatalogFareProfileV1,
    val productType: RemoteTicketProductTypeV1,
    val articleCode: String,
)
