/*
 * Models an event's point of interest as a serializable immutable value; implementing both search
 * interfaces lets one instance serve either search result shape.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteEventPoiV1(
    val id: String,
    val name: RemoteLabelsV1,
    val coordinates: RemoteGeographicCoordinatesV1,
    val type: RemoteType,
    val eventId: String,
    val address: RemotePoiAddressV2,
    val activitiesAssets: List<RemoteAssetMetadataV2>,
    val distanceFromTarget: Float? = null,
    val otherName: RemoteLabelsV1? = null,
) : RemoteSearchPoiV3,
    RemoteSearchPoiV4 {
    @Serializable
    public enum class RemoteType {
        /**
         * The only constant, so every instance's type is EVENT.
         */
        EVENT,
    }
}
