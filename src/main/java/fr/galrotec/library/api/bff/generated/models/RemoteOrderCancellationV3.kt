/*
 * Kotlinx-serializable data class carrying a single order reference string.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteOrderCancellationV3(
    val orderReference: String,
)
