/*
 * Serializable pair of required strings named svg and png; decoding fails if either key is
 * missing.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteItineraryStreamAssetV1(
    val svg: String,
    val png: String,
)
