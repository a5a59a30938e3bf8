/*
 * Metadata entry with a numeric value, chosen by the serializer when value is not a string or
 * boolean but reads as a double.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A null or absent value is never decoded as this type.
 */
@Serializable
data class RemoteTrackEventMetadataV2Number (

    @SerialName("key")
    val key: kotlin.String,

    @SerialName("value")
    val value: kotlin.Double? = null

) : RemoteTrackEventMetadataV2
