package fr.galrotec.library.api.bff.maas.model

import kotlinx.serialization.Serializable

/**
 * Remote representation of a discount price.
 */
@Serializable
data class RemoteDiscount(
    val percentage: String? = null,
    val price: RemotePriceV1? = null,
)
