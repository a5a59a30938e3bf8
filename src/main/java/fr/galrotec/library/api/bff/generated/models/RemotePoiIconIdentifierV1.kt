/*
 * Holds a string-valued icon whose type is always POI_ASSET, the enum's sole constant.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemotePoiIconIdentifierV1(
    val type: RemoteType,
    val value: String
) : RemotePoiIconV1 {
    @Serializable
    enum class RemoteType {
        POI_ASSET,
    }
}
