/*
 * Serializable POI detail subsection pairing required coordinates and type with an optional
 * address defaulting to null.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemotePoiDetailSubSectionAddressV1(
    public val coordinates: RemoteGeographicCoordinatesV1,
    public val type: RemoteType,
    public val address: RemotePoiAddressV2? = null,
) : RemotePoiDetailSubSectionV1 {
    @Serializable
    public enum class RemoteType {
        /**
         * Only constant, so type is always ADDRESS.
         */
        ADDRESS,
    }
}
