package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is non-null and has no default, so decoding fails when any of these keys is
 * missing or null in the payload.
 */
@Serializable
data class RemoteMicromobilityOrderV9 (
    /** Micromobility order uniq identifier. */
    @SerialName("orderReference")
    val orderReference: String,
    /** Offer uniq identifier chosen for this order. */
    @SerialName("offerReference")
    val offerReference: String,
    /** Micromobility order current status. */
    @SerialName("orderStatus")
    val orderStatus: RemoteMicromobilityOrderStatusV1,
    /** Micromobility Order Service Provider uniq identifier. */
    @SerialName("mspReference")
    val mspReference: String,
    @SerialName("provider")
    val provider: RemoteProviderV2,
    @SerialName("ride")
    val ride: RemoteMicromobilityRideV6

)
