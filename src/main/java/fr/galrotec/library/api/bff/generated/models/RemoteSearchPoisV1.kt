/*
 * Serializable pair of lists: pois, each encoded and decoded through RemoteSearchPoiV1Serializer,
 * plus RemoteLineV12 lines.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
internal data class RemoteSearchPoisV1(
    val pois: List<@Serializable(with = RemoteSearchPoiV1Serializer::class) RemoteSearchPoiV1>,
    val lines: List<RemoteLineV12>,
)
