/*
 * Serializable request for a text search with a result cap; viewport defaults to null, so callers
 * may omit it.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteSearchPoisRequestV4(
    val maxResponses: Int,
    val text: String,
    val viewport: RemoteViewportV2? = null,
)
