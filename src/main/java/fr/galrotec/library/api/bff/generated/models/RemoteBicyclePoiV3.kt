package fr.galrotec.library.api.bff.generated.models

// Bicycle POI
@kotlinx.serialization.Serializable
data class RemoteBicyclePoiV3(
    val id: kotlin.String,
    val displayName: kotlin.String,
    val coordinates: RemoteGeographicCoordinatesV1,
    val type: RemoteType,
    /** Mobility service provider name */
    val providerName: kotlin.String,
    /** Current remaining bike range in kilometers */
    val currentRangeInKm: kotlin.Double,
    /** The external provider Id */
    val externalProviderId: kotlin.String,
    /** Current percentage battery */
    val batteryPercentage: kotlin.Int,
    /** Offer reference */
    @kotlinx.serialization.SerialName(value = "offerReference")
    val offerReference: kotlin.String,
    /** Distance between the POI and the target */
    val distanceFromTarget: kotlin.Float? = null,
    /** Vehicle licence plate */
    val licencePlate: kotlin.String? = null
) : RemoteMicromobilityPoiV3 {
    /**
    * Value that indicates the POI type.
     *
     * Values: BICYCLE
    */
    @kotlinx.serialization.Serializable
    enum class RemoteType {
        /**
         * Sole constant, serialized by its name, so the JSON "type" must read exactly "BICYCLE"
         * and any other value fails decoding. Renaming this constant changes the expected wire
         * value.
         */
        BICYCLE;
    }
}
