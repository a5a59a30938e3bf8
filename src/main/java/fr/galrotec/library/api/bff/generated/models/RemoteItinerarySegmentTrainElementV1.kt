/*
 * Serializable train element where both the car count and the element info list are required when
 * decoding.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteItinerarySegmentTrainElementV1(
    val numberOfCars: Int,
    val elementInfos: List<RemoteItinerarySegmentElementInfoV1>,
)
