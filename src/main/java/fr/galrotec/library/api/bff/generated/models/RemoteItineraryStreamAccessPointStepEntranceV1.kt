/*
 * Holds one entrance entry of an itinerary access-point step, serialized with
 * kotlinx.serialization.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Only number may be missing when decoding, since it alone has a default value.
 */
@Serializable
data class RemoteItineraryStreamAccessPointStepEntranceV1 (
    val type: RemoteItineraryStreamAccessPointStepEntranceTypeV1,
    val display: Boolean,
    val labels: List<String>,
    val mentions: List<String>,
    val otherMentions: List<String>,
    val number: String? = null
)
