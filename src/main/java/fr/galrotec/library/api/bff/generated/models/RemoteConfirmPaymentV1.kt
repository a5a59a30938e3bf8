/*
 * Serializable record of orderReference, mspReference and mspType; with no defaults, all three
 * must be present when decoding.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteConfirmPaymentV1(
    val orderReference: String,
    val mspReference: String,
    val mspType: RemoteMspTypeV1
)
