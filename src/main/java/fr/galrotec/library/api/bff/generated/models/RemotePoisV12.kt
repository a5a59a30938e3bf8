/*
 * kotlinx-serializable payload carrying pois and lines together.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemotePoisV12 (
    val pois: List<@Serializable(with = RemotePoiV6Serializer::class) RemotePoiV6>,
    val lines: List<RemoteLineV14>
)
