/*
 * Lists the serializable section identifiers that itinerary stream metadata can carry.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
enum class RemoteItineraryStreamMetadataSectionIdV1 {
    PUBLIC_TRANSIT, WALK, WHEEL, VTC
}
