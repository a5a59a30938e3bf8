package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Metadata of an itinerary stream
 *
 * @param sections Sections of the itinerary stream
 * @param uuid Stream uuid
 * @param trackingId Stream tracking id
 * @param travelDurations The possible travel durations
 * @param editorialConfiguration Editorial configuration of this itinerary stream
 * @param feedbackUrl The url to which the feedback is sent
 * @param interruptedLinesIds The lines interrupted during this itinerary stream
 * @param nativeAdvertisementIndex The index of the native advertisement
 * @param tags stream tags
 */
@Serializable
data class RemoteItineraryStreamMetadataV7 (

    /* Sections of the itinerary stream */
    val sections : List<RemoteItineraryStreamMetadataSectionV4>,

    /* Stream uuid */
    val uuid : String,

    /* Stream tracking id */
    val trackingId : String,

    /* The possible travel durations */
    val travelDurations : String,

    /* Editorial configuration of this itinerary stream */
    val editorialConfiguration : RemoteEditorialConfigurationV2? = null,

    /* The url to which the feedback is sent */
    val feedbackUrl : String? = null,

    /* The lines interrupted during this itinerary stream */
    val interruptedLinesIds : List<String>? = null,

    /* The index of the native advertisement */
    val nativeAdvertisementIndex : Int? = null,

    /* stream tags */
    val tags : List<RemoteItineraryStreamTagV2>? = null

)
