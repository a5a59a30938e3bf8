/*
 * Holds one VTC order as a kotlinx-serializable value bundling its status, provider and ride.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * The null default on mspReference lets decoding accept input that omits that field.
 */
@Serializable
data class RemoteVtcOrderV6(
    val orderReference: kotlin.String,
    val orderStatus: RemoteVtcOrderStatusV2,
    val provider: RemoteProviderV1,
    val ride: RemoteVtcRideV3,
    val mspReference: kotlin.String? = null
)
