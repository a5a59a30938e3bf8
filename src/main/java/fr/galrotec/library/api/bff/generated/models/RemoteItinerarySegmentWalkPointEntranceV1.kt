/*
 * Serializable, immutable record for one entrance point on a walking itinerary segment.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Decoding fails if any field except number is missing; a missing number becomes null.
 */
@Serializable
public data class RemoteItinerarySegmentWalkPointEntranceV1(
    public val type: RemoteItinerarySegmentWalkPointEntranceTypeV1,
    public val display: Boolean,
    public val libelles: List<String>,
    public val mentions: List<String>,
    public val otherMentions: List<String>,
    public val number: String? = null,
)
