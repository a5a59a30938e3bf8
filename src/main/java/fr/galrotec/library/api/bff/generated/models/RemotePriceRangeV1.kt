/*
 * Serializable price range with lower and upper RemotePriceV2 bounds and a single-value type tag;
 * one implementation of RemotePriceInfoV1.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemotePriceRangeV1(
    val lowerBounds: RemotePriceV2,
    val upperBounds: RemotePriceV2,
    val type: RemoteType,
) : RemotePriceInfoV1 {

    @Serializable
    enum class RemoteType {
        RANGE
    }
}
