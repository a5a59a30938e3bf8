/*
 * Serializable reference to a group of lines, carrying only its required id.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteItinerarySegmentGroupOfLinesV1(
    val id: String,
)
