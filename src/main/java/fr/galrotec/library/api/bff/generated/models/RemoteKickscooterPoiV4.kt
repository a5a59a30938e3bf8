package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Micromobility Kickscooter
 *
 * @param batteryPercentage Remaining battery percentage
 * @param currentRangeInKm Available range of this kickscooter in km
 * @param offerReference Kickscooter offer reference
 */
@Serializable
data class RemoteKickscooterPoiV4 (

    val id: kotlin.String,

    val displayName: kotlin.String,

    val coordinates: RemoteGeographicCoordinatesV1,

    val type: RemoteKickscooterPoiV4.RemoteType,

    val providerName: kotlin.String,

    /* Available range of this kickscooter in km */
    val currentRangeInKm: kotlin.Double,

    val externalProviderId: kotlin.String,

    /* Remaining battery percentage */
    val batteryPercentage: kotlin.Int,

    /* Kickscooter offer reference */
    val offerReference: kotlin.String,

    val distanceFromTarget: kotlin.Float? = null,

    val licencePlate: kotlin.String? = null,

    val vehicleCode: kotlin.String? = null

) : RemoteMicromobilityPoiV3
{

    /**
     * Values: KICKSCOOTER
     */
    @Serializable
    enum class RemoteType {
        /**
         * The only accepted value; kotlinx.serialization matches the enum name exactly, so the
         * field must be "KICKSCOOTER", and any other string fails decoding by default rather than
         * mapping here.
         */
        KICKSCOOTER;
    }

}
