/*
 * Member-less sealed interface whose JSON decoding is routed through
 * RemoteItinerarySegmentV6Serializer.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable(with = RemoteItinerarySegmentV6Serializer::class)
sealed interface RemoteItinerarySegmentV6 {    

}
