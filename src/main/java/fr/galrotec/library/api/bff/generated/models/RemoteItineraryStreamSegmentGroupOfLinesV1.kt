/*
 * Serializable reference to a stream segment's group of lines by its id alone.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteItineraryStreamSegmentGroupOfLinesV1(
    val id: String,
)
