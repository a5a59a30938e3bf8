/*
 * Search response: POIs decoded by RemoteSearchPoiV3Serializer, V13 lines, and events that default
 * to null when absent from the input.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteSearchPoisV3(
    val pois: List<@Serializable(with = RemoteSearchPoiV3Serializer::class) RemoteSearchPoiV3>,
    val lines: List<RemoteLineV13>,
    val events: List<RemoteEventV1>? = null,
)
