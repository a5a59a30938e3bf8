/*
 * Describes one user order for kotlinx.serialization; every field is non-null and has no default,
 * so decoding fails when any is absent.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlin.time.Instant
import kotlinx.serialization.Serializable

@Serializable
data class RemoteUserOrderV4(
    val orderReference: String,
    val orderStatus: RemoteOrderStatusV1,
    val mspType: RemoteMspTypeV1,
    val provider: RemoteProviderV2,
    val startTime: Instant,
    val total: RemotePriceV1,
    val vehicleType: String,
)
