/*
 * Describes one point of interest decoded with kotlinx.serialization, where icon and price use
 * their own named serializers.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * The five fields without defaults must be present in the input, while the four nullable ones
 * become null when they are missing.
 */
@Serializable
data class RemotePoiStaticV1(
    public val id: String,
    public val name: String,
    public val coordinates: RemoteGeographicCoordinatesV1,
    @Serializable(RemotePoiIconV1Serializer::class)
    public val icon: RemotePoiIconV1,
    public val rubric: RemoteLabelsV1,
    public val openingStatus: RemoteOpeningStatusV1? = null,
    public val pictures: List<String>? = null,
    @Serializable(RemotePriceInfoV1Serializer::class)
    public val price: RemotePriceInfoV1? = null,
    public val rating: RemoteRatingV1? = null,
)
