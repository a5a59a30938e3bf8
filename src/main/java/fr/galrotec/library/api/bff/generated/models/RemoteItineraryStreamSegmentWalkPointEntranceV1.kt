/*
 * Holds one walk-point entrance decoded by kotlinx.serialization; all fields but number must be
 * present in the input, and an absent number becomes null.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteItineraryStreamSegmentWalkPointEntranceV1(
    val type: RemoteItineraryStreamSegmentWalkPointEntranceTypeV1,
    val display: Boolean,
    val libelles: List<String>,
    val mentions: List<String>,
    val otherMentions: List<String>,
    val number: String? = null
)
