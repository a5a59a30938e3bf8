/*
 * Models a micromobility order decoded from JSON by kotlinx.serialization, combining references,
 * status, provider and ride.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails if any of the six keys is missing.
 */
@Serializable
data class RemoteMicromobilityOrderV8(
    @SerialName(value = "orderReference")
    val orderReference: String,
    @SerialName(value = "offerReference")
    val offerReference: String,
    @SerialName(value = "orderStatus")
    val orderStatus: RemoteMicromobilityOrderStatusV1,
    @SerialName(value = "mspReference")
    val mspReference: String,
    @SerialName(value = "provider")
    val provider: RemoteProviderV1,
    @SerialName(value = "ride")
    val ride: RemoteMicromobilityRideV6
) {

}
