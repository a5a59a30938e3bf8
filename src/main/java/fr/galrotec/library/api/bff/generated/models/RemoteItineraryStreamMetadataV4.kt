package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.SerialName

/**
 * @param `sections`
 * @param `uuid`
 * @param `trackingId`
 * @param `editorialConfiguration`
 * @param `tags`
 */
@kotlinx.serialization.Serializable
data class RemoteItineraryStreamMetadataV4 (

    @SerialName("sections")
    val `sections`: kotlin.collections.List<RemoteItineraryStreamMetadataSectionV3>,

    @SerialName("uuid")
    val `uuid`: kotlin.String,

    @SerialName("trackingId")
    val `trackingId`: kotlin.String,

    @SerialName("editorialConfiguration")
    val `editorialConfiguration`: RemoteItineraryStreamEditorialConfigurationV1? = null,

    @SerialName("tags")
    val `tags`: kotlin.collections.List<RemoteItineraryStreamTagV2>? = null

)
