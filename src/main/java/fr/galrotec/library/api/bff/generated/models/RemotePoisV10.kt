/*
 * Pairs POIs with lines; each POI element is decoded through RemotePoiV5Serializer.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemotePoisV10(val pois: List<@Serializable(with = RemotePoiV5Serializer::class) RemotePoiV5>, val lines: List<RemoteLineV10>)
