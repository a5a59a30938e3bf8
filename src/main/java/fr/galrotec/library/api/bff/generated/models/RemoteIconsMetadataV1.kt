/*
 * Serializable pair of svg and png strings, both required and with no defaults.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteIconsMetadataV1(
    val svg: String,
    val png: String,
)
