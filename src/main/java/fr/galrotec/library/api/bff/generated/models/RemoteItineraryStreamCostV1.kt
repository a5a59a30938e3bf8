/*
 * Sealed cost type decoded through a serializer that reads JSON type.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable(with = RemoteItineraryStreamCostV1Serializer::class)
sealed interface RemoteItineraryStreamCostV1 {
}
