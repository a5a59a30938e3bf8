/*
 * Serializable stop-place model: id and displayName are required, while inseeCode defaults to null
 * when absent from the input.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteStopPointStopPlaceV1(
    val id: String,
    val displayName: String,
    val inseeCode: String? = null
)
