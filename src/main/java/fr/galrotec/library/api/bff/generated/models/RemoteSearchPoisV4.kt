/*
 * Same shape as RemoteSearchPoisV3, except lines decode as RemoteLineV14; POIs still go through
 * the V3 serializer.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteSearchPoisV4(
    val pois: List<@Serializable(with = RemoteSearchPoiV3Serializer::class) RemoteSearchPoiV3>,
    val lines: List<RemoteLineV14>,
    val events: List<RemoteEventV1>? = null,
)
