/*
 * Serializable search request with text, a Double response limit and an optional viewport that
 * defaults to null.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Deprecated(message = "Deprecated in OpenAPI")
@Serializable
data class RemoteSearchPoisRequestV1(
    val maxResponses: Double,
    val text: String,
    val viewport: RemoteViewportV1? = null
)
