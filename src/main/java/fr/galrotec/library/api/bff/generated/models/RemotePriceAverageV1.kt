/*
 * Holds an average price together with a type tag; AVERAGE, its only value, is the one that
 * RemotePriceInfoV1Serializer maps to this class.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class RemotePriceAverageV1(
    @SerialName(value = "price") val price: RemotePriceV2,
    @SerialName(value = "type") val type: RemoteType,
) : RemotePriceInfoV1 {
    /**
     * Values: AVERAGE
     */

    @Serializable
    public enum class RemoteType {
        AVERAGE,
    }

}
