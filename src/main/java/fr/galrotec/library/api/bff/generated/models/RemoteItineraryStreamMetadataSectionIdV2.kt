/*
 * Serializable ids of the itinerary stream metadata sections, read and written by constant name.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
enum class RemoteItineraryStreamMetadataSectionIdV2 {
    PUBLIC_TRANSIT, WALK, WHEEL, VTC
}
