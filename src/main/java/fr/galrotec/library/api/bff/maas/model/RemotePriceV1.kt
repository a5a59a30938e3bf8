/*
 * Serializable price whose amount is carried as a string, alongside its currency.
 */
package fr.galrotec.library.api.bff.maas.model

import kotlinx.serialization.Serializable

@Serializable
data class RemotePriceV1(
    val amount: String,
    val currency: String,
)
