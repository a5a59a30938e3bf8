/*
 * Serializable model with only a required string key and no value field.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteTrackEventMetadataV2Base (

    val key : kotlin.String

)
