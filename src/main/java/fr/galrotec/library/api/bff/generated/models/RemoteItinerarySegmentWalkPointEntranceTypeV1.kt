/*
 * Serializable set of three entrance kinds for a walking itinerary point.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
enum class RemoteItinerarySegmentWalkPointEntranceTypeV1 {
    TOURISTIC, ADMINISTRATIVE, MIXED
}
