/*
 * Declares a serializable event point of interest that implements RemoteSearchPoiV5.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Only distanceFromTarget and otherName default to null and may be absent when decoding; a missing
 * value for any other property makes decoding fail.
 */
@Serializable
public data class RemoteEventPoiV2(
    public val id: String,
    public val name: RemoteLabelsV1,
    public val type: RemoteType,
    public val eventId: String,
    public val address: RemotePoiAddressV2,
    public val activitiesAssets: List<RemoteAssetMetadataV2>,
    public val coordinates: RemoteGeographicCoordinatesV1,
    public val distanceFromTarget: Float? = null,
    public val otherName: RemoteLabelsV1? = null,
) : RemoteSearchPoiV5 {
    /**
     * EVENT is the only constant, so this record's type is always EVENT.
     */
    @Serializable
    public enum class RemoteType {
        EVENT,
    }
}
