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

    override val id: kotlin.String,

    override val displayName: kotlin.String,

    override val coordinates: RemoteGeographicCoordinatesV1,

    override val type: RemoteKickscooterPoiV4.RemoteType,

    override val providerName: kotlin.String,

    /* Available range of this kickscooter in km */
    val currentRangeInKm: kotlin.Double,

    override val externalProviderId: kotlin.String,

    /* Remaining battery percentage */
    val batteryPercentage: kotlin.Int,

    /* Kickscooter offer reference */
    val offerReference: kotlin.String,

    override val distanceFromTarget: kotlin.Float? = null,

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
