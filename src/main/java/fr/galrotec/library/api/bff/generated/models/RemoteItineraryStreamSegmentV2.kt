/*
 * Sealed root type for V2 itinerary stream segments, decoded by transport mode.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable(with = RemoteItineraryStreamSegmentV2Serializer::class)
sealed interface RemoteItineraryStreamSegmentV2
