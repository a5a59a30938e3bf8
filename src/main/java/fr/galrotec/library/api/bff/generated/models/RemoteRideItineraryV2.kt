package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * @param origin (RemoteRideAddressV2): the starting address of the ride
 * @param destination (RemoteRideAddressV2): the arrival address of the ride
 * @param distance (RemoteDistanceV1): optional, the distance
 */
@Serializable
public data class RemoteRideItineraryV2(
    public val origin: RemoteRideAddressV2,
    public val destination: RemoteRideAddressV2,
    public val distance: RemoteDistanceV1? = null,
)
