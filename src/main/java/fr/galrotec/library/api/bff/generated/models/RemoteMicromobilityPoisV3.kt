/*
 * Carries a serializable list of micromobility vehicles, each element encoded and decoded through
 * RemoteMicromobilityPoiV2Serializer, together with the list of providers.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Deprecated(message = "Deprecated in OpenAPI")
@Serializable
data class RemoteMicromobilityPoisV3(
    val vehicles: List<@Serializable(with = RemoteMicromobilityPoiV2Serializer::class) RemoteMicromobilityPoiV2>,
    val providers: List<RemoteProviderV1>,
)
