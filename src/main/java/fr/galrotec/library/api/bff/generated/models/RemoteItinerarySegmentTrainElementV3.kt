/*
 * Serializable data pairing a car count with a list of V3 element info entries.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteItinerarySegmentTrainElementV3 (
    val numberOfCars: Int,
    val elementInfos: List<RemoteItinerarySegmentElementInfoV3>,
)
