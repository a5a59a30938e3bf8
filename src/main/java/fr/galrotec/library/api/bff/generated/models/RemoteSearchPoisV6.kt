/*
 * Same shape as RemoteSearchPoisV5, but each POI is a RemoteSearchPoiV5 decoded through
 * RemoteSearchPoiV5Serializer; a missing events field becomes null.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteSearchPoisV6(
    val pois: List<@Serializable(with = RemoteSearchPoiV5Serializer::class) RemoteSearchPoiV5>,
    val lines: List<RemoteLineV14>,
    val events: List<RemoteEventV1>? = null,
)
