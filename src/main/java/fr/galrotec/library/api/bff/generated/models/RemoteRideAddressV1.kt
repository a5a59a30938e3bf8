package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * @param address (String): the human readable address
 * @param latitude (Double): the latitude of the address
 * @param longitude (Double): the longitude of the address
 */
@Serializable
public data class RemoteRideAddressV1(
    public val address: String,
    public val latitude: Double,
    public val longitude: Double,
)
