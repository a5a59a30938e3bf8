/*
 * Serializable segment line: code is required, while airConditioning and id default to null when
 * missing.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteItinerarySegmentLineV1(
    val code: String,
    val airConditioning: Boolean? = null,
    val id: String? = null
)
