/*
 * Serializable search request with text and an Int response limit, and no viewport.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteSearchPoisRequestV2(
    val maxResponses: Int,
    val text: String
)
