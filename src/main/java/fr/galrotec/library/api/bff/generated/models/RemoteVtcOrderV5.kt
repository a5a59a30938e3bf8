/*
 * Serializable order record pairing a reference and status with its provider and ride details.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * The null default lets decoding succeed when mspReference is missing.
 */
@Serializable
public data class RemoteVtcOrderV5(
    public val orderReference: String,
    public val orderStatus: RemoteVtcOrderStatusV2,
    public val provider: RemoteProviderV1,
    public val ride: RemoteVtcRideV2,
    public val mspReference: String? = null,
)
