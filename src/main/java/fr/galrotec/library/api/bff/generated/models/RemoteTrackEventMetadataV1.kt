/*
 * Serializable pair of string key and string value; both are required, because neither has a
 * default.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteTrackEventMetadataV1 (

    val key : kotlin.String,

    val value : kotlin.String

)
