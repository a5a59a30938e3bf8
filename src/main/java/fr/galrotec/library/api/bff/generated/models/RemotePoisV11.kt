/*
 * Pairs POIs with lines; RemotePoiV6Serializer picks each POI's class from its type.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemotePoisV11(val pois: List<@Serializable(with = RemotePoiV6Serializer::class) RemotePoiV6>, val lines: List<RemoteLineV13>)
