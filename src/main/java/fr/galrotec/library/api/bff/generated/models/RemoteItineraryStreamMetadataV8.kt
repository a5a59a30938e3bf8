package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * This specifies the metadatas of the itineraries.
 *
 * @param uuid This field identifies uniquely the itinerary.
 * @param feedbackUrl Url to feedback a calculation.
 */
@Serializable
data class RemoteItineraryStreamMetadataV8 (
    val sections: List<RemoteItineraryStreamMetadataSectionV4>,
    val uuid: String,
    val trackingId: String,
    val travelDurations: String,
    val editorialConfiguration: RemoteEditorialConfigurationV3? = null,
    val feedbackUrl: String? = null,
    val nativeAdvertisementIndex: Int? = null,
    val tags: List<RemoteItineraryStreamTagV2>? = null,
    val trafficDisruptionInfos: RemoteItineraryStreamTrafficDisruptionInfoV1? = null
)
