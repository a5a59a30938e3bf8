/*
 * Pairs vehicle entries with provider entries; each vehicle element is read and written through
 * RemoteMicromobilityPoiV4Serializer instead of a generated serializer.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteMicromobilityPoisV5(
    val vehicles: List<@Serializable(with = RemoteMicromobilityPoiV4Serializer::class) RemoteMicromobilityPoiV4>,
    val providers: List<RemoteProviderV2>,
)
