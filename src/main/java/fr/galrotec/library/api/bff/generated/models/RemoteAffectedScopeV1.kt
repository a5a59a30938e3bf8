/*
 * Serializable model tying an affected scope's two identifiers to its group of lines and its
 * affected lines.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteAffectedScopeV1(
    val id: String,
    val rawId: String,
    val groupOfLines: RemoteItinerarySegmentGroupOfLinesV1,
    val lines: List<RemoteAffectedScopeLineV1>,
)
