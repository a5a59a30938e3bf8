/*
 * Serializable data model pairing a RemotePriceV1 with a RemoteRateUnitV1; decoding requires both
 * fields, since neither has a default.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteRateV1(
    val price: RemotePriceV1,
    val unit: RemoteRateUnitV1,
)
