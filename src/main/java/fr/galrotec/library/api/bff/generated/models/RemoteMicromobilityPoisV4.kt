/*
 * Same shape as RemoteMicromobilityPoisV3, but each vehicle is a RemoteMicromobilityPoiV3 handled
 * by RemoteMicromobilityPoiV3Serializer.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteMicromobilityPoisV4(
    val vehicles: List<@Serializable(with = RemoteMicromobilityPoiV3Serializer::class) RemoteMicromobilityPoiV3>,
    val providers: List<RemoteProviderV1>,
)
