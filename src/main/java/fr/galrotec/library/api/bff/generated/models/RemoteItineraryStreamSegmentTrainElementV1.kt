/*
 * Serializable train element of a segment, holding a car count and its info entries, both required
 * when decoding.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteItineraryStreamSegmentTrainElementV1(
    val numberOfCars: Int,
    val elementInfos: List<RemoteItineraryStreamSegmentElementInfoV1>,
)
