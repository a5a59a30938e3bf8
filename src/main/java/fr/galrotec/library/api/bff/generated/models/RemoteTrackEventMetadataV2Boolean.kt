/*
 * Serializable RemoteTrackEventMetadataV2 with a required string key and an optional boolean value
 * that becomes null when the input omits it.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteTrackEventMetadataV2Boolean (

    val key : kotlin.String,

    val value : kotlin.Boolean? = null

) : RemoteTrackEventMetadataV2
