/*
 * Serializable pair of lists: pois go through RemoteSearchPoiV2Serializer; lines keep the
 * RemoteLineV12 type used by V1.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
internal data class RemoteSearchPoisV2(
    val pois: List<@Serializable(with = RemoteSearchPoiV2Serializer::class) RemoteSearchPoiV2>,
    val lines: List<RemoteLineV12>,
)
