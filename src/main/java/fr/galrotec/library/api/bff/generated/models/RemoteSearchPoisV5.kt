/*
 * Kotlinx-serialized search result holding POIs, lines and optional events; each POI is decoded
 * through RemoteSearchPoiV4Serializer.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteSearchPoisV5(
    val pois: List<@Serializable(with = RemoteSearchPoiV4Serializer::class) RemoteSearchPoiV4>,
    val lines: List<RemoteLineV14>,
    val events: List<RemoteEventV1>? = null,
)
