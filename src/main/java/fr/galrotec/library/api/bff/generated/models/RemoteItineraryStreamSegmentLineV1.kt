/*
 * Serializable segment line whose code is required; air conditioning and id default to null.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteItineraryStreamSegmentLineV1(
    val code: String,
    val airConditioning: Boolean? = null,
    val id: String? = null
)
