/*
 * Serializable order record pairing a reference with its status, provider and ride.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteVtcOrderV7(
    val orderReference: String,
    val orderStatus: RemoteVtcOrderStatusV2,
    val provider: RemoteProviderV2,
    val ride: RemoteVtcRideV3,
    val mspReference: String? = null,
)
