/*
 * Serializable segment line with a required code and an id that defaults to null.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteItinerarySegmentLineV2(
    val code: String,
    val id: String? = null
)
