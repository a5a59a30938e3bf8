/*
 * Pairs a quote id with its cost; kotlinx serialization requires both fields.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteOfferQuoteV1(
    val id: String,
    val cost: RemoteCostV2,
)
