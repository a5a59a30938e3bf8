/*
 * Sealed root type for V1 itinerary stream segments, decoded by transport mode.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable(with = RemoteItineraryStreamSegmentV1Serializer::class)
sealed interface RemoteItineraryStreamSegmentV1
