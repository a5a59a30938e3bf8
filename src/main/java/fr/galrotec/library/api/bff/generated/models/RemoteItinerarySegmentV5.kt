/*
 * Sealed segment type whose concrete class RemoteItinerarySegmentV5Serializer chooses from the
 * transport mode.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable(with = RemoteItinerarySegmentV5Serializer::class)
sealed interface RemoteItinerarySegmentV5
